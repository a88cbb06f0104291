/*
 * Mutable song record with music_id, path, singer, song_name, time and intime, each a String with
 * a getter and setter. Because time and intime are Strings, any comparison of them is textual
 * unless they are parsed first.
 */
package tts.project.zbaz.bean;

public class MusicBean {
    private String intime, music_id, path, singer, song_name, time;
    public String getIntime() { return intime; }
    public void setIntime(String intime) { this.intime = intime; }
    public String getMusic_id() { return music_id; }
    public void setMusic_id(String music_id) { this.music_id = music_id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getSinger() { return singer; }
    public void setSinger(String singer) { this.singer = singer; }
    public String getSong_name() { return song_name; }
    public void setSong_name(String song_name) { this.song_name = song_name; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
