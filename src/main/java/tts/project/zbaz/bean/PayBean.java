/*
 * Holds id, channel and order_no strings plus an int amount; the class declares no accessors for
 * them.
 */
package tts.project.zbaz.bean;

public class PayBean {
    private String id, channel, order_no;
    private int amount;
}
