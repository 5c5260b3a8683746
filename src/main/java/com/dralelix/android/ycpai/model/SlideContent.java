/*
 * Mutable record of nine fields with three constructors that fill different subsets: one sets five
 * fields, one sets all nine, and one takes six arguments in another order and forwards to the full
 * constructor. Fields the chosen constructor skips keep Java defaults, 0 for ints and null for
 * strings. There is no no-argument constructor.
 */
package com.dralelix.android.ycpai.model;

public class SlideContent {

    private int channelId;
    private int boardId;
    private int contentId;
    private int typeId;
    private String title;
    private String img;
    private int priority;
    /**
     * catgName and catgColor are free strings, set only by the full constructor or their setters;
     * no color format is checked.
     */
    private String catgName;
    private String catgColor;

    /**
     * Leaves channelId and priority at 0 and catgName and catgColor at null; argument order is
     * boardId, contentId, typeId, then title and img.
     */
    public SlideContent(int boardId, int contentId, int typeId, String title, String img) {
        this.boardId = boardId;
        this.contentId = contentId;
        this.typeId = typeId;
        this.title = title;
        this.img = img;
    }

    public SlideContent(int channelId, int boardId, int contentId, int typeId, String title, String img, int priority, String catgName, String catgColor) {
        this.channelId = channelId;
        this.boardId = boardId;
        this.contentId = contentId;
        this.typeId = typeId;
        this.title = title;
        this.img = img;
        this.priority = priority;
        this.catgName = catgName;
        this.catgColor = catgColor;
    }

    /**
     * 旧版轮播图（NewsWithFourItemTypeAdapter）的参数顺序
     */
    public SlideContent(String title, String img, int channelId, int contentId, int boardId, int typeId) {
        // Reorders its arguments into the full constructor, for example SlideContent("t", "i", 1,
        // 2, 3, 4) gives channelId 1, contentId 2, boardId 3, typeId 4, with priority 0 and both
        // catg fields null.
        this(channelId, boardId, contentId, typeId, title, img, 0, null, null);
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCatgName() {
        return catgName;
    }

    public void setCatgName(String catgName) {
        this.catgName = catgName;
    }

    public String getCatgColor() {
        return catgColor;
    }

    public void setCatgColor(String catgColor) {
        this.catgColor = catgColor;
    }

    @Override
    public String toString() {
        // Quotes the four String fields, so an unset catgName prints as catgName='null'.
        return "SlideContent{" +
            "channelId=" + channelId +
            ", boardId=" + boardId +
            ", contentId=" + contentId +
            ", typeId=" + typeId +
            ", title='" + title + '\'' +
            ", img='" + img + '\'' +
            ", priority=" + priority +
            ", catgName='" + catgName + '\'' +
            ", catgColor='" + catgColor + '\'' +
            '}';
    }
}
