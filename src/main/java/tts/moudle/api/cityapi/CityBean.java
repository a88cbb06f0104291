/*
 * Holds one city's name through a plain getter and setter; the name starts as null.
 */
package tts.moudle.api.cityapi;

/** A city shown by CityAdapter. */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
