/*
 * Names the tables and columns of the SQLite cache, so the Database queries refer to them through
 * constants instead of literals. Each nested class holds one table's names. Each also implements
 * BaseColumns, whose _ID constant matches the "_id" autoincrement key that DatabaseHelper creates.
 * DatabaseHelper's CREATE and migration statements spell these names out literally, so any rename
 * here must be repeated in those SQL strings.
 */
package com.dralelix.android.ycpai.database;

import android.provider.BaseColumns;

public class DatabaseContract {

    // NEWSLIST表数据结构
    public static abstract class NEWSLIST implements BaseColumns {
        /**
         * The newslist table exists only in older schema versions; version 4 of DatabaseHelper
         * drops it, so these names remain for the migration steps.
         */
        public static final String TABLE_NAME = "newslist";
        /**
         * The migrations use this name, spelled literally, as the temporary table during the
         * rename-and-copy steps.
         */
        public static final String TEMP_TABLE_NAME = "temp_newslist";
        public static final String PINNED_LIST = "pinnedList";
        public static final String SUMMARY = "summary";
        public static final String SORT_TIME = "sortTime";
        public static final String HOME_SHOW = "homeShow";
        public static final String LIST_SHOW = "listShow";
        public static final String DETAIL_SHOW = "detailShow";
        public static final String LOCATION = "location";
        public static final String CHANNEL_ID = "channelId";
        public static final String RECOMMEND = "recommend";
        public static final String CONTENT_ID = "contentId";
        public static final String NEWS_ID = "newsId";
        public static final String TITLE = "title";
        public static final String PUBLISH_TIME = "publishTime";
        public static final String VIEWS = "views";
        public static final String ATTACH_IMG_COUNT = "attachImgCount";
        public static final String TITLE_IMG = "titleImg";
        public static final String LONGITUDE = "longitude";
        public static final String LATITUDE = "latitude";
        public static final String UPS = "ups";
        public static final String COMMENTS = "comments";
        public static final String TYPE_ID = "typeId";
        public static final String MOBILE_CONTENT_PICTURE = "mobileContentPicture";
        public static final String MOBILE_CONTENT_INSIDE_PICTURE = "mobileContentInsidePicture";
        public static final String CATEGORY_TAG_NAME = "categoryTagName";
        public static final String CATEGORY_TAG_COLOR = "categoryTagColor";
        public static final String FRONTEND_SORT_TIME = "FrontendSortTime";
        public static final String IMG_LIST = "imgList";
        public static final String CATEGORY_NAME = "categoryName";
        public static final String CATEGORY_COLOR = "categoryColor";

    }

    // NEWHOTLIST表数据结构
    public static abstract class NEWHOTLIST implements BaseColumns {
        /**
         * Holds both NewHotList and NewsList caches, one or more rows per channel, with each list
         * serialized as JSON text.
         */
        public static final String TABLE_NAME = "tb_newHotList";
        public static final String TEMP_TABLE_NAME = "tb_temp_newHotList";
        public static final String PINNED_LIST = "pinnedList";
        public static final String CONTENT_LIST = "contentList";
        public static final String CHANNEL_ID = "channelId";
    }

    // CHANNELLIST表数据结构
    public static abstract class CHANNELLIST implements BaseColumns {
        /**
         * Stores the whole channel list as a single JSON string in one column rather than in
         * separate columns.
         */
        public static final String TABLE_NAME = "channellist";
        public static final String CHANNEL_JSON_STRING = "channelJSONString";
    }

    //EVENT_NEWPROGRESS表数据结构
    public static abstract class EVENT_NEWPROGRESS implements BaseColumns {
        /**
         * One row per event ID, holding the most recent progress time as text that
         * updateEventProgress compares lexicographically.
         */
        public static final String TABLE_NAME = "tb_event_newprogress";
        public static final String EVENT_ID = "event_id";
        public static final String LAST_TIME = "last_time";
    }

}
