/*
 * Maps the JSON of one article detail onto plain fields through Gson, which sets public and
 * private fields alike by reflection, so field names must match the JSON keys. Nested types model
 * the video groups, image groups, author entries and related items, and each has static
 * objectFromData helpers that build a fresh Gson per call. The keyed variants first parse the text
 * with org.json, take the value under the given key as a string and hand that to Gson, returning
 * null or an empty list when the key is missing or the text is not JSON. Every type here
 * implements Serializable, so a parsed detail can go through Java serialization as a whole.
 */
package com.galvovex.product.newsdetail.bean;

import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailResponse implements Serializable {

    public String fileId;
    public String title;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds: a String, a Double for
     * any number, a Boolean, a map or a list; callers must check the type before casting. The same
     * holds for the other Object fields.
     */
    public Object subtitle;
    public Object attAbstract;
    public Object source;
    public String publishtime;
    public String expiryDate;
    public String version;
    public Object category;
    public String content;
    /**
     * A String, unlike the int counters below, so Gson accepts a JSON number or a quoted number
     * here and keeps the text as sent.
     */
    public String countPraise;
    public String editor;
    public Object extproperty;
    public Object artiposition;
    public Object introtitle;
    /**
     * Gson also parses a quoted number such as "5" into these int fields, throws on non-numeric
     * text, and leaves 0 when the key is absent or null.
     */
    public int commentCount;
    public int discussClosed;
    public int greatCount;
    public int shareCount;
    public int countClick;
    public String shareUrl;
    public int shareReadCount;
    public int confirmAuthor;
    public int confirmXY;
    public int closeComment;
    public int haveBeenCount;
    public int wantCount;

    /**
     * Keeps 0 when the JSON has no rssType key, because Gson creates the object through the
     * implicit no-argument constructor, which runs this initializer, and only overwrites keys it
     * finds.
     */
    public int rssType = 0;//文章还是视屏

    public String getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(String countPraise) {
        this.countPraise = countPraise;
    }

    public int getRssType() {
        return rssType;
    }

    public void setRssType(int rssType) {
        this.rssType = rssType;
    }

    /**
     * Converts the string fileId to an int, falling back to 0 when it is null, not a number or
     * beyond the int range: "1024" gives 1024, while "abc" prints a stack trace and gives 0.
     * Callers cannot tell a real id of 0 from a failed parse.
     */
    public int getFiledId() {
        int iWorkId = 0;
        try {
            iWorkId = Integer.valueOf(fileId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iWorkId;
    }

    public List<VideoBean> videos;

    public List<AuthorMore> authorInfoList;
    /**
     * The element type is a wildcard, so Gson fills it with maps, lists or primitive wrappers as
     * the JSON dictates.
     */
    public List<?> audios;
    public ArrayList<ImagesBean> images;
    public Author authorInfo;
    public XYSelfMediaBean.XYEntity xyAccountInfo;

    /**
     * Private, yet Gson still fills it by reflection; other code reaches it only through
     * getRelated and setRelated.
     */
    private ArrayList<RelatedEntity> related;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * Builds a new Gson on each call; malformed JSON throws Gson's unchecked JsonSyntaxException,
     * and a null input returns null.
     */
    public static NewsDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, NewsDetailResponse.class);
    }

    public static class VideoBean  implements Serializable {
        public String ref;
        public int imageGroupType;
        public ArrayList<ImagearrayBean> videoarray;

        public static VideoBean objectFromData(String str) {
            return new Gson().fromJson(str, VideoBean.class);
        }

        /**
         * A different class from ImagesBean.ImagearrayBean despite the same simple name: this one
         * carries videoUrl instead of imageUrl, so code using both must qualify the name with its
         * outer class.
         */
        public static class ImagearrayBean implements Serializable {
            public String videoUrl;
            public String summary;
            public int picType;
            public Object title;
            public Object fileAbstract;
            public String ref;
            public static ImagearrayBean objectFromData(String str) {
                return new Gson().fromJson(str, ImagearrayBean.class);
            }
        }
    }
    public static class ImagesBean implements Serializable {
        public String ref;
        public int imageGroupType;
        public ArrayList<ImagearrayBean> imagearray;

        public static ImagesBean objectFromData(String str) {
            return new Gson().fromJson(str, ImagesBean.class);
        }

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String summary;
            public int picType;
            public Object title;
            public Object fileAbstract;
            public String ref;

            public static ImagearrayBean objectFromData(String str) {
                return new Gson().fromJson(str, ImagearrayBean.class);
            }
        }
    }

    /**
     * Entry type of authorInfoList; unlike Author it keeps userID as a String and adds the two
     * confirm flags, so the two classes are not interchangeable.
     */
    public static class AuthorMore implements Serializable {

        private int confirmAuthor;
        private String icon;
        private String duty;
        /**
         * Kept as a String, so a numeric JSON userID is read as its digit text rather than
         * rejected.
         */
        private String userID;
        private int confirmXY;
        private String userName;

        public int getConfirmAuthor() {
            return confirmAuthor;
        }

        public void setConfirmAuthor(int confirmAuthor) {
            this.confirmAuthor = confirmAuthor;
        }

        public int getConfirmXY() {
            return confirmXY;
        }

        public void setConfirmXY(int confirmXY) {
            this.confirmXY = confirmXY;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }


    public static class Author implements Serializable {

        /**
         * An int here, so Gson throws JsonSyntaxException when the JSON sends a userID that is not
         * numeric, failing the whole parse that contains it.
         */
        private int userID;
        private String userName;
        private String icon;
        private String duty;
        private String description;

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public static Author objectFromData(String str) {

            return new Gson().fromJson(str, Author.class);
        }

        /**
         * Parses str with org.json, reads the value under key as a string, which for a nested
         * object is its JSON text, and parses that with Gson. For {"author":{"userID":7}} and key
         * "author" the result has userID 7. A missing key or invalid text raises JSONException,
         * which is printed and turns into a null return.
         */
        public static Author objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), Author.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * The anonymous TypeToken subclass keeps the generic type ArrayList<Author> at runtime, so
         * Gson builds Author elements instead of untyped maps; text that is not a JSON array makes
         * Gson throw.
         */
        public static List<Author> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<Author>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Same lookup as the keyed objectFromData, but on JSONException it returns a new empty
         * list instead of null, so callers can iterate without a null check in that case.
         */
        public static List<Author> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<Author>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }

    /**
     * Entry of the related list, filled by Gson through its private fields; its helpers follow the
     * same null and empty-list rules as those in Author, producing RelatedEntity values instead.
     */
    public static class RelatedEntity implements Serializable {

        private int articleType;
        private String source;
        private String picS;
        private String picM;
        private int relId;
        private String relUrl;
        private String picB;
        private String publishtime;
        private String title;
        private int sourceID;
        private int liveType;


        public static RelatedEntity objectFromData(String str) {

            return new Gson().fromJson(str, RelatedEntity.class);
        }

        public static RelatedEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }


        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getPicB() {
            return picB;
        }

        public void setPicB(String picB) {
            this.picB = picB;
        }

        public String getPicM() {
            return picM;
        }

        public void setPicM(String picM) {
            this.picM = picM;
        }

        public String getPicS() {
            return picS;
        }

        public void setPicS(String picS) {
            this.picS = picS;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }
    }
}
