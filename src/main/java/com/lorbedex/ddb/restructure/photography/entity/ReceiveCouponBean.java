package com.lorbedex.ddb.restructure.photography.entity;

public class ReceiveCouponBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
