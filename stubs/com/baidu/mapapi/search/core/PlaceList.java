// Stand-in for the Baidu map service's place data: the places of a small list, the setting
// "poi.places" (by default stubs/baidu/places.txt), one "name,address,city,latitude,longitude" a line.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlaceList {
    public static final String PLACES_PROPERTY = "poi.places";

    /** Every place of the list, in its order. */
    public static List<PoiInfo> all() {
        List<PoiInfo> places = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty(PLACES_PROPERTY, "stubs/baidu/places.txt")),
                    StandardCharsets.UTF_8)) {
                String[] fields = line.split(",");
                if (fields.length == 5) {
                    PoiInfo place = new PoiInfo();
                    place.setName(fields[0]);
                    place.setAddress(fields[1]);
                    place.setCity(fields[2]);
                    place.setLocation(new LatLng(Double.parseDouble(fields[3]), Double.parseDouble(fields[4])));
                    places.add(place);
                }
            }
        } catch (IOException e) {
            // no list: no places
        }
        return places;
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<PoiInfo> near(LatLng point, double radius) {
        List<PoiInfo> places = new ArrayList<>();
        for (PoiInfo place : all()) {
            if (DistanceUtil.getDistance(point, place.getLocation()) <= radius) {
                places.add(place);
            }
        }
        places.sort(Comparator.comparingDouble(place -> DistanceUtil.getDistance(point, place.getLocation())));
        return places;
    }
}
