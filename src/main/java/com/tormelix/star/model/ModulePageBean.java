/*
 * Describes one Serializable page module: id, type, title, text, link, picture, three integer
 * parameters, a start and an end time, a state code and a weight. The accessors only read and
 * write fields. Para3 is not in the sample block, and its accessors come first in the class.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class ModulePageBean implements Serializable {

    /**
     * Id : 0
     * Type : 0
     * Title : string
     * Text : string
     * Link : string
     * Para1 : 0
     * Para2 : 0
     * Pic : string
     * StartTime : 0
     * EndTime : 0
     * State : 0
     * Weight : 0
     */

    private int Id;
    private int Type;
    private String Title;
    private String Text;
    private String Link;
    private int Para1;
    private int Para2;
    private String Pic;
    /**
     * StartTime is int but EndTime below is long. Comparing them widens StartTime to long, and
     * copying EndTime into an int needs a cast that can cut off high bits.
     */
    private int StartTime;
    private long EndTime;
    private int State;
    /**
     * Only stored here; nothing in this class orders modules by it.
     */
    private int Weight;
    /**
     * Not listed in the sample block. It reads 0 until setPara3 runs, the same as an explicit
     * zero.
     */
    private int Para3;

    public int getPara3() {
        return Para3;
    }

    public void setPara3(int para3) {
        Para3 = para3;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public int getPara1() {
        return Para1;
    }

    public void setPara1(int Para1) {
        this.Para1 = Para1;
    }

    public int getPara2() {
        return Para2;
    }

    public void setPara2(int Para2) {
        this.Para2 = Para2;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public int getStartTime() {
        return StartTime;
    }

    public void setStartTime(int StartTime) {
        this.StartTime = StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int Weight) {
        this.Weight = Weight;
    }
}
