/*
 * Two login modes, held in memory by AppData and defaulting to LOGINNOMAL.
 */
package cn.brimetec.chat.app.app;

public enum HostMode {
    LOGINVPN,
    LOGINNOMAL
}
