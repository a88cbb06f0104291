/*
 * Declares no fields or methods and carries no data.
 */
package tts.project.zbaz.bean;

public class Activitybean {
}
