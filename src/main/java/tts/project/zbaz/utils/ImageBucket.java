/*
 * Groups image items under a bucket name, with a count that starts at zero.
 */
package tts.project.zbaz.utils;

import java.util.List;

public class ImageBucket {  
    public int count = 0;  
    public String bucketName;  
    public List<ImageItem> imageList;  
}
