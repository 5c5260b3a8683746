/*
 * Stand-in for Baidu's location SDK (com.baidu.location; no registry serves it): a position with
 * its address, read from the setting -Dbaidu.location ("latitude,longitude,province,city,district,
 * address"; default a point in Guangzhou's Tianhe district). The setting "none" means no position.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    static final String DEFAULT = "23.1371,113.3276,广东省,广州市,天河区,广东省广州市天河区天河路";

    public static class Address {
        public String address;
    }

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final Address address = new Address();

    BDLocation(String setting) {
        String[] parts = setting.split(",", 6);
        latitude = Double.parseDouble(parts[0]);
        longitude = Double.parseDouble(parts[1]);
        province = parts[2];
        city = parts[3];
        district = parts[4];
        address.address = parts[5];
    }

    /** The position the setting gives, or null for "none" (the stand-in's geocoder reads it too). */
    public static BDLocation fromSetting() {
        String setting = System.getProperty("baidu.location", DEFAULT);
        return "none".equals(setting) ? null : new BDLocation(setting);
    }

    /** The stand-in's positions come as network fixes. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " " + address.address + "}";
    }
}
