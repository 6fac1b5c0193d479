package com.tormelix.star.model;

import java.io.Serializable;

/**
 * Reply of the video ad request. It is its own envelope, with one object as ObjData.
 */
public class VideoAdBean implements Serializable {

    private boolean IsSuccess;
    private ObjDataBean ObjData;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public ObjDataBean getObjData() {
        return ObjData;
    }

    /**
     * The advertised game and its video. ChoiceTime is in Unix seconds.
     */
    public static class ObjDataBean implements Serializable {

        private int GameId;
        private String GameName;
        private String GamePic;
        private String Label;
        private String VideoUrl;
        private long ChoiceTime;

        public int getGameId() {
            return GameId;
        }

        public String getGameName() {
            return GameName;
        }

        public String getGamePic() {
            return GamePic;
        }

        public String getLabel() {
            return Label;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public long getChoiceTime() {
            return ChoiceTime;
        }
    }
}
