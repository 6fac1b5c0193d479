/*
 * Holds the user's current level beside a list of per-level entries, every field read-only. Each
 * entry carries its own level number, name and pictures, plus Finish and Total counters for
 * comments, articles and activities. Gson, as set up for Retrofit replies, fills each field only
 * from the key of the same name, including the spelling LeveWJieSuoPic.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's level and the requirements of every level.
 */
public class UserLevelBean implements Serializable {

    private int UserLevel;
    /**
     * The top-level name and picture sit beside UserLevel; each LevelInfoListBean entry carries
     * its own.
     */
    private String LevelName;
    private String LevelPic;
    /**
     * Null when the reply has no such key, so check it before iterating.
     */
    private List<LevelInfoListBean> LevelInfoList;

    public int getUserLevel() {
        return UserLevel;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getLevelPic() {
        return LevelPic;
    }

    public List<LevelInfoListBean> getLevelInfoList() {
        return LevelInfoList;
    }

    public static class LevelInfoListBean implements Serializable {

        private int Level;
        private String LevelName;
        private String LevelPic;
        /**
         * Picture of the level while locked.
         */
        private String LeveWJieSuoPic;
        /**
         * 1 when the profile has been edited.
         */
        private int IsEditInfo;
        /**
         * The counters come in Finish/Total pairs for comments, articles and activities. Nothing
         * here keeps Finish at or below Total, and no ratio is computed in this class.
         */
        private int FinishCommentCount;
        private int TotalCommentCount;
        private int FinishArticleCount;
        private int TotalArticleCount;
        private int FinishActivityCount;
        private int TotalActivityCount;

        public int getLevel() {
            return Level;
        }

        public String getLevelName() {
            return LevelName;
        }

        public String getLevelPic() {
            return LevelPic;
        }

        public String getLeveWJieSuoPic() {
            return LeveWJieSuoPic;
        }

        public int getIsEditInfo() {
            return IsEditInfo;
        }

        public int getFinishCommentCount() {
            return FinishCommentCount;
        }

        public int getTotalCommentCount() {
            return TotalCommentCount;
        }

        public int getFinishArticleCount() {
            return FinishArticleCount;
        }

        public int getTotalArticleCount() {
            return TotalArticleCount;
        }

        public int getFinishActivityCount() {
            return FinishActivityCount;
        }

        public int getTotalActivityCount() {
            return TotalActivityCount;
        }
    }
}
