// Stand-in for UMeng share's com.umeng.socialize.media.UMWeb: a link to share, with title, thumb and description.
package com.umeng.socialize.media;

public class UMWeb {

    public final String url;
    public String title;
    public UMImage thumb;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
