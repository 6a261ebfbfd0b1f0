/*
 * Read-only holder for a service reply: with private fields, no setters and only the default
 * constructor, its values can be set only by reflection, and the getters return them as stored.
 */
package com.syvolin.poerty.Bean;

import java.util.List;

/**
 * 藏头诗接口的返回：showapi_res_code 为 0 时 showapi_res_body.list 是生成的诗。
 */
public class CangTouShi {
    private int showapi_res_code;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
