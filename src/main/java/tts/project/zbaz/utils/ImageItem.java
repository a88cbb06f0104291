package tts.project.zbaz.utils;

/**
 * One picture of an ImageBucket.
 */
public class ImageItem {
}
