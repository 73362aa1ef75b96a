/*
 * Holds three lists (messages, posts and banners) as one serializable container. Each element type
 * is an inner class with only public fields and no behaviour. Because those classes are
 * non-static, an instance of any of them is created through an enclosing CompanyMainEntity.
 */
package com.drametro.czcb.moudle;

import java.io.Serializable;
import java.util.List;

public class CompanyMainEntity implements Serializable {

    public List<MessageEntity> messageList;
    public List<PostEntity> postList;
    public List<BannerEntity> bannerList;

    public class MessageEntity implements Serializable {
        public String title;
        public int status;
        public int sort;
        public long created;
        /**
         * remark and extra start as empty strings, so they read as "" rather than null until
         * assigned. The other String fields here start null.
         */
        public String remark = "";
        public String extra = "";
        public String author;
        public String content;
        public String url;
        public long updated;
        public String image;
        public String receiver;
        public String phone;
        public String address;
        public String note;

    }

    public class PostEntity implements Serializable {
        public String title = "";
        public String content = "";
        public String time = "";
        public String author = "";
        public int count;
        public int status;
    }

    public class BannerEntity implements Serializable {
        public String title = "";
        public String subtitle = "";
        public String url = "";
        /**
         * image and link are typed Object, so a reader must check or cast whatever is stored
         * there.
         */
        public Object image;
        public Object link;
        public int type;
        public int sort;


    }

}
