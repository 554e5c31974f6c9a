package com.valnovan.android.fenjile.common.model;

import java.util.ArrayList;

/**
 * A folder of device pictures in the image selector; its first picture is the cover.
 */
public class Folder {
    private String name;
    private String path;
    private Image cover;
    /**
     * Kept in add order with no check for duplicates. getImages returns this list itself, so
     * changes to it change the folder.
     */
    private ArrayList<Image> images = new ArrayList<>();

    public Folder(String name, String path, Image cover) {
        this.name = name;
        this.path = path;
        this.cover = cover;
    }

    public void addImage(Image image) {
        images.add(image);
    }

    public String getName() {
        return name;
    }

    public Image getCover() {
        return cover;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
