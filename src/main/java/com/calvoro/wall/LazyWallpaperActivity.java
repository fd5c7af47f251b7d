/*
 * Shows wallpaper records as full-size pages in a vertical RecyclerView and sets the page on
 * screen as wallpaper. onCreate reads the extras, wires the controls and calls refresh, which
 * fills the shared pages list from the local store or through loadPage. The adapter binds each
 * record into a WallpaperPreviewView and tags the view with it, and getData uses that tag to find
 * the current record. applyData hands the record to WallpaperSetter, and every outcome, including
 * system screens' results, ends in onResult.
 */
package com.calvoro.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoro.wall.databinding.WallpaperDetailsBinding;
import com.calvoro.wall.download.WallpaperDownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import evmelix.netbus.tesaa.netbusiness.core.RequestManager;
import evmelix.netbus.tesaa.netbusiness.request.Request;
import evmelix.netbus.tesaa.netbusiness.response.IResponse;

/**
 * Wallpaper pages, one per record: listType 2 shows the page list stored in WallpaperPageStore
 * (PowerReceiver), any other the server list. showSettingAndBack shows the back and setting
 * controls; setting opens SettingBottomSheet and then WallpaperSetter, call setting opens
 * WallPaperDialogFragment.
 */
public class LazyWallpaperActivity extends AppCompatActivity implements WallpaperCallback, ContextCallback {
    private WallpaperDetailsBinding binding;
    /**
     * The one list behind the adapter. loadPage and refresh change it and then notify, and getData
     * falls back to it.
     */
    private final List<WallPaperSourceBean.RecordsBean> pages = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WallpaperPreviewView view = new WallpaperPreviewView(parent.getContext(), null);
            // MATCH_PARENT both ways makes each page fill the list, so one record shows at a time.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The tag is set before binding so getData can map any laid-out child back to its
            // record.
            holder.itemView.setTag(pages.get(position));
            ((WallpaperPreviewView) holder.itemView).setData(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    };
    private int listType;
    private int wallpaperType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        listType = intent.getIntExtra("listType", 0);
        wallpaperType = intent.getIntExtra("wallpaperType", 0);
        // showSettingAndBack defaults to true, so a launch without that extra shows the back and
        // setting controls.
        int visibility = intent.getBooleanExtra("showSettingAndBack", true) ? View.VISIBLE : View.GONE;
        View back = findViewById(R.id.iv_back);
        back.setVisibility(visibility);
        binding.ivSetTitle.setVisibility(visibility);
        binding.tvSetTitle.setVisibility(visibility);
        back.setOnClickListener(v -> finish());
        binding.ivSetTitle.setOnClickListener(v -> showSetting());
        binding.tvSetTitle.setOnClickListener(v -> showSetting());
        // The call-setting button does nothing while getData finds no record, which happens with
        // an empty list.
        findViewById(R.id.ll_set_call).setOnClickListener(v -> {
            if (getData() != null) {
                new WallPaperDialogFragment(getData()).show(getSupportFragmentManager(), "call_setting");
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        refresh();
    }

    private void showSetting() {
        // The chosen type is applied to whatever page getData finds when the choice comes back,
        // not the page shown when the sheet opened.
        SettingDialogHelper.show(this, this, wallpaperType, 1, (type, init) -> applyData(getData(), type));
    }

    @Override
    public void loadPage(WallpaperDownloadCallback callback, boolean refresh, int retryCount) {
        RequestManager.getInstance().send(new Request(WallPaperUrls.getListUrl(), 1, null, null), new IResponse<WallPaperSourceBean>() {
            @Override
            public void onSuccess(WallPaperSourceBean data) {
                // A refresh replaces the list; otherwise the new records are appended after the
                // current ones.
                if (refresh) {
                    pages.clear();
                }
                if (data != null && data.getRecords() != null) {
                    pages.addAll(data.getRecords());
                }
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onSuccess(getData(), null);
                }
            }

            @Override
            public void onFailure(String code, String hint) {
                // Each failure retries with one fewer retry left. refresh starts at 2, so up to
                // three requests go out before giving up, and with a null callback the last
                // failure reports nothing.
                if (retryCount > 0) {
                    loadPage(callback, refresh, retryCount - 1);
                } else if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * The page on screen (the first item view reaching into the list), or null while there is none.
     */
    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            View child = binding.recyclerView.getChildAt(i);
            if (child.getBottom() > binding.recyclerView.getScrollY() && child.getTag() != null) {
                return (WallPaperSourceBean.RecordsBean) child.getTag();
            }
        }
        // With no tagged child, as before the first layout, the first record stands in; the result
        // is null only when the list is empty.
        return pages.isEmpty() ? null : pages.get(0);
    }

    /**
     * Sets r as wallpaper; style is SettingBottomSheet's choice (1 desktop, 2 lock screen, 3 both).
     * A local file is used in place (type 2), an http one is downloaded first.
     */
    @Override
    public void applyData(WallPaperSourceBean.RecordsBean record, int style) {
        if (record == null) {
            return;
        }
        // A source starting with http gives 1. Any other source, including a null one, gives 2.
        int type = record.getSourceUrl() != null && record.getSourceUrl().startsWith("http") ? 1 : 2;
        if (record.getType() == 1) {
            WallpaperSetter.getInstance().applyWallpaper(this, record, false, type, null, false, style);
        } else {
            // A failed picture download ends like a failed set (the video path shows its own).
            WallpaperSetter.getInstance().applyWallpaperAsync(this, record, type, new WallpaperDownloadCallback() {
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean sourceData, File destinationFile) {
                }

                @Override
                public void onFailure() {
                    onResult(false);
                }
            }, false, style);
        }
    }

    @Override
    public int getWallpaperType() {
        return wallpaperType;
    }

    @Override
    public void refresh() {
        // listType 2 replaces the list synchronously from the store. Any other type reloads from
        // the server with two retries, clearing the list once a response arrives.
        if (listType == 2) {
            pages.clear();
            pages.addAll(WallpaperPageStore.loadPageList());
            adapter.notifyDataSetChanged();
        } else {
            loadPage(null, true, 2);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The end of setting a wallpaper (WallpaperHelper, LiveWallpaperHelper, or the system screens
     * opened for a result); may come on a worker thread.
     */
    @Override
    public void onResult(boolean selected) {
        // runOnUiThread runs the body at once on the UI thread and posts it otherwise. The loading
        // dialog is dismissed in both outcomes, before the toast.
        runOnUiThread(() -> {
            LoadingDialogHelper.dismissLoading();
            if (selected) {
                ToastHelper.showSuccess("设置成功");
            } else {
                ToastHelper.showWarning("设置失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 1000 and 1002 count as wallpaper results. RESULT_OK counts as set;
        // anything else, cancelling included, counts as failed.
        if (requestCode == 1000 || requestCode == 1002) {
            onResult(resultCode == Activity.RESULT_OK);
        }
    }
}
