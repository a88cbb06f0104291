/*
 * Empty class with no fields or methods; instances carry no data.
 */
package tts.project.zbaz.bean;

public class Detailsbean {
}
