// Stand-in for BRVAH's MultiItemEntity: an item that tells which row type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
