/*
 * Lists fonts the user can pick: a built-in default entry first, followed by entries from the
 * server's getFonts list. fonts holds the raw maps and fontTypes the per-row status. showFonts
 * rebuilds fontTypes from fonts every time, so a row position indexes both lists. Picking a usable
 * font switches to it and posts a refresh event. Picking one not yet on disk downloads it on a
 * background thread, then posts back to the main thread to refresh the statuses.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.sugar.FontType;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.adapter.FontTypeAdapter;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.net.ApiClient;
import com.galvovex.product.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 字体：第一项为自带字体，其余为服务器上的字体（getFonts）。未下载的先下载到字体目录，
 * 已下载的点选后换用（ReaderApplication.changeFont），再以 RefreshEvent(2, 字体名) 通知各界面
 */
public class FontTypeActivity extends BaseActivity {

    private static final String DEFAULT_FONT = "FZLTXHK-GBK_YS.ttf";

    /**
     * Rebuilt in full by showFonts. It must stay the same length and order as fonts, because
     * choose uses one position for both lists.
     */
    private final List<FontType> fontTypes = new ArrayList<>();
    /** 与 fontTypes 对应的 {name, size, fileName, url}；自带字体的 url 为空 */
    private final List<HashMap<String, String>> fonts = new ArrayList<>();
    private FontTypeAdapter adapter;
    /**
     * Bound to the main looper so the download thread can post toasts and list updates back to the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.font_type_activity;
    }

    @Override
    protected String getTitleText() {
        return "字体";
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.font_type_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FontTypeAdapter(this, fontTypes);
        adapter.setOnItemClickListener(new FontTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                choose(position);
            }
        });
        list.setAdapter(adapter);
        HashMap<String, String> bundled = new HashMap<>();
        bundled.put("name", "系统默认");
        bundled.put("fileName", DEFAULT_FONT);
        // The bundled entry is added before any network data, so it is always position 0 and
        // appears even if getFonts fails.
        fonts.add(bundled);
        showFonts();
    }

    @Override
    protected void initData() {
        NetworkClient.getInstance().request(app.serverUrl + "getFonts", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    List<HashMap<String, String>> list = new Gson().fromJson(result,
                            new TypeToken<ArrayList<HashMap<String, String>>>() {
                            }.getType());
                    // Server entries are appended after the bundled one. A parse error is caught
                    // and reported, and showFonts still runs with whatever fonts holds.
                    fonts.addAll(list);
                } catch (RuntimeException e) {
                    ToastUtils.show(context, "字体列表加载失败");
                }
                showFonts();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.show(context, "字体列表加载失败");
            }
        });
    }

    /** 按下载与使用的情况给出每个字体的状态 */
    private void showFonts() {
        // The in-use font comes from the saved preference and falls back to DEFAULT_FONT. A fresh
        // install therefore marks the bundled entry as in use.
        String current = getSharedPreferences("changeFontMsg", Context.MODE_PRIVATE).getString("changeFont", DEFAULT_FONT);
        fontTypes.clear();
        for (HashMap<String, String> font : fonts) {
            FontType type = new FontType();
            type.name = MapUtils.getString(font, "name");
            type.size = MapUtils.getString(font, "size");
            String fileName = MapUtils.getString(font, "fileName");
            // The checks run in order: in use first, then usable, then needs download. Example:
            // with fonts [default, A, B], A saved as current and B's file absent, the statuses are
            // use, in use and download.
            if (fileName.equals(current)) {
                type.status = FontTypeAdapter.STATUS_IN_USE;
            } else if (DEFAULT_FONT.equals(fileName) || new File(FileUtil.getFontDir() + fileName).exists()) {
                type.status = FontTypeAdapter.STATUS_USE;
            } else {
                type.status = FontTypeAdapter.STATUS_DOWNLOAD;
            }
            fontTypes.add(type);
        }
        adapter.setFontTypes(fontTypes);
    }

    private void choose(int position) {
        final HashMap<String, String> font = fonts.get(position);
        int status = fontTypes.get(position).getStatus();
        // Only the usable and needs-download statuses act. Tapping the in-use row does nothing.
        if (status == FontTypeAdapter.STATUS_USE) {
            app.changeFont(MapUtils.getString(font, "fileName"), MapUtils.getString(font, "name"));
            EventBus.getDefault().post(new RefreshEvent(2, MapUtils.getString(font, "name")));
            // showFonts rereads the saved preference, so the in-use mark moves to this row once
            // changeFont has stored the new file name.
            showFonts();
        } else if (status == FontTypeAdapter.STATUS_DOWNLOAD) {
            // The row is given status 3 and redrawn before the download starts. The showFonts call
            // after the download replaces it with a status worked out from the disk.
            fontTypes.get(position).status = 3;
            adapter.notifyDataSetChanged();
            download(font);
        }
    }

    private void download(final HashMap<String, String> font) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                File file = new File(FileUtil.getFontDir() + MapUtils.getString(font, "fileName"));
                // try-with-resources closes the response, and its body stream with it, on every
                // path out of the block.
                try (Response response = ApiClient.getClient().newCall(new Request.Builder().url(MapUtils.getString(font, "url")).build()).execute()) {
                    if (response.isSuccessful()) {
                        InputStream in = response.body().byteStream();
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            // Copies in 8192-byte chunks until read returns zero or less, which
                            // includes -1 at end of stream.
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                        // done is set only after the whole body is copied and the file is closed.
                        // A response that is not successful leaves done false and creates no file.
                        done = true;
                    }
                } catch (IOException e) {
                    // An I/O error deletes any partly written file, so showFonts will not treat a
                    // truncated font as usable.
                    file.delete();
                }
                final boolean success = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            ToastUtils.show(context, "字体下载失败");
                        }
                        // Runs on both outcomes. A finished file now shows as usable, and a failed
                        // one shows as needing download again.
                        showFonts();
                    }
                });
            }
        }).start();
    }
}
