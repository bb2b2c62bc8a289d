/*
 * Describes what to share and how. type picks image, poster or link sharing, and the poster data
 * is a nested object that matters only for the poster type. The fields are plain mutable values,
 * with no checks between them.
 */
package com.draromex.domain;

/**
 * 分享内容
 */
public class Share {
    private String img;                           //分享的图片 (缩略图) 地址
    private String title;
    private String content;
    private String linkurl;                       //分享的链接
    /**
     * The default 0 falls into the link case, so a Share whose type is never set counts as a link
     * share.
     */
    private int type;                             //1 图片分享, 2 海报分享, 其它为链接分享
    /**
     * Null unless set; nothing here ties a non-null poster to type 2.
     */
    private Poster poster;                        //海报分享时的海报

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    /**
     * 二维码海报: 海报图片上 (x, y) 处画一个边长为 size (px) 、内容为 link 的二维码
     */
    public static class Poster {
        /**
         * Static nested, so a Poster can be built without a Share. x, y and size are ints in
         * pixels and all start at 0, which gives a zero-size code at the origin until they are
         * set.
         */
        private String url;                       //海报图片地址
        private String link;                      //二维码内容
        private int x;
        private int y;
        private int size;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
