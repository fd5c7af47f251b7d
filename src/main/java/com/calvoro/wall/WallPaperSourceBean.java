package com.calvoro.wall;

import java.util.List;

/** One page of the wallpaper list; each record is one wallpaper. */
public class WallPaperSourceBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        /** 1 for a video (dynamic) wallpaper. */
        private int type;
        private String sourceUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }
}
