/*
 * Supplies the toolbar title; ToolBarActivity reads it in onStart and leaves the title unchanged
 * when it is null.
 */
package com.tormelix.star.base.baseactivity;

public interface IToolBarListener {

   String setupToolBarTitle();

}
