/*
 * Holds one video's data and has no setters. It is Serializable, so a whole instance can travel as
 * an Intent extra to the video page. For categories, Utility.parseCategory fills only the title
 * and thumbImage, leaving the ids, URL and category null and fileSize 0.
 */
package gujarati.video.song.NEW;

import java.io.Serializable;

public class ModelVideo implements Serializable {

    private String videoID, title, thumbImage, videoUrl, category;
    private long fileSize;

    public ModelVideo(String videoID, String title, String thumbImage, String videoUrl, String category, long fileSize) {
        this.videoID = videoID;
        this.title = title;
        this.thumbImage = thumbImage;
        this.videoUrl = videoUrl;
        this.category = category;
        this.fileSize = fileSize;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCategory() {
        return category;
    }

    public long getFileSize() {
        return fileSize;
    }
}
