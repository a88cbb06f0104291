/*
 * Holds a city and lat/lon doubles with no setters. The no-argument constructor leaves both
 * coordinates at 0.0 and city null.
 */
package tts.project.zbaz.bean;

public class MyMapLocation {
    private String city;
    private double lat, lon;
    public MyMapLocation() {}
    public MyMapLocation(double lat, double lon, String city) { this.lat = lat; this.lon = lon; this.city = city; }
    public String getCity() { return city; }
    public double getLat() { return lat; }
    public double getLon() { return lon; }
}
