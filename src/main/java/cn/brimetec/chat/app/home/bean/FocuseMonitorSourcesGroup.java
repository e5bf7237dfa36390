/*
 * Reuses ProgrammeData unchanged under its own type name, adding no members.
 */
package cn.brimetec.chat.app.home.bean;

public class FocuseMonitorSourcesGroup extends ProgrammeData {

}
