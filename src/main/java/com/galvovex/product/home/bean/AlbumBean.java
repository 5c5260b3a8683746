/*
 * Holds one picked media item or a placeholder entry. Only the type is set by the constructor; the
 * paths and name are filled in through setters.
 */
package com.galvovex.product.home.bean;

import java.io.Serializable;

/**
 * 选中的图片或视频（type 4 为添加按钮，2 为视频）
 */
public class AlbumBean implements Serializable {
    /**
     * ActiveJoinPresenter skips entries of type 4 when uploading, so only real media entries need
     * a file path.
     */
    private int type;
    private String filePath;
    private String fileName;
    /**
     * This is a separate preview image path, kept apart from the media file itself.
     */
    private String thumbnailPath;

    public AlbumBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
