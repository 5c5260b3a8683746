package com.dralelix.android.ycpai.fragment.newhot;

import com.google.gson.reflect.TypeToken;
import com.dralelix.android.ycpai.model.ChannelData;

import java.util.ArrayList;

/**
 * Keeps the element type, so fromJson builds a list of ChannelListEntity despite erasure.
 */
class FragmentChannelList$1$1 extends TypeToken<ArrayList<ChannelData.ChannelListEntity>> {
}
