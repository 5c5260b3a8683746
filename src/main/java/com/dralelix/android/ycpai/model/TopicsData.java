/*
 * Describes one topic page as a tree of serializable types. The topic carries its inner title,
 * image, summary and share link, a list of category names, and a list of tagged groups. Each group
 * holds entries that describe one content item with its board, ids, style, score, category label
 * and images. None of the types has setters or constructors with arguments, so this code only
 * reads values. Getters hand out the stored references, so changing a returned list changes the
 * object.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专题：标题、图片、分类和各分类下的条目
 */
public class TopicsData implements Serializable {

    /**
     * Null unless filled in by something other than this class's own methods; check it before
     * walking the tree.
     */
    private TopicEntity topic;

    public TopicEntity getTopic() {
        return topic;
    }

    public static class TopicEntity implements Serializable {
        private String insideTitle;
        private String insideImgUrl;
        private String summary;
        private String shareUrl;
        /**
         * Category names and tagged content groups are kept as two separate lists; nothing here
         * links an entry of one to an entry of the other.
         */
        private List<CatgsEntity> catgs;
        private List<ContentsEntity> contents;

        public String getInsideTitle() {
            return insideTitle;
        }

        public String getInsideImgUrl() {
            return insideImgUrl;
        }

        public String getSummary() {
            return summary;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public List<CatgsEntity> getCatgs() {
            return catgs;
        }

        public List<ContentsEntity> getContents() {
            return contents;
        }

        public static class CatgsEntity implements Serializable {
            private String catgName;

            public String getCatgName() {
                return catgName;
            }
        }

        public static class ContentsEntity implements Serializable {
            private String tagName;
            /**
             * Items grouped under this tag's name; the getter returns a null or empty list exactly
             * as stored.
             */
            private List<ContentListEntity> contentList;

            public String getTagName() {
                return tagName;
            }

            public List<ContentListEntity> getContentList() {
                return contentList;
            }

            public static class ContentListEntity implements Serializable {
                private int boardId;
                private String boardName;
                private int contentId;
                private int typeId;
                private int listStyle;
                private int score;
                private String title;
                private String catgName;
                private String catgColor;
                /**
                 * One title picture plus a separate list of pictures, both built from the
                 * package's ImgListEntity type.
                 */
                private ImgListEntity titleImg;
                private List<ImgListEntity> imgList;

                public int getBoardId() {
                    return boardId;
                }

                public String getBoardName() {
                    return boardName;
                }

                public int getContentId() {
                    return contentId;
                }

                public int getTypeId() {
                    return typeId;
                }

                public int getListStyle() {
                    return listStyle;
                }

                public int getScore() {
                    return score;
                }

                public String getTitle() {
                    return title;
                }

                public String getCatgName() {
                    return catgName;
                }

                public String getCatgColor() {
                    return catgColor;
                }

                public ImgListEntity getTitleImg() {
                    return titleImg;
                }

                public List<ImgListEntity> getImgList() {
                    return imgList;
                }
            }
        }
    }
}
