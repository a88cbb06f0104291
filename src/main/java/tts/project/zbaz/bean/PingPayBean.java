/*
 * Adds nothing to PayBean and inherits its four private fields without accessors.
 */
package tts.project.zbaz.bean;

public class PingPayBean extends PayBean {
}
