/*
 * Side drawer popup that lists four actions: rate, feedback, privacy policy and settings. onCreate
 * builds the entries as Triples of id, icon and title, binds them through a quick adapter, and
 * routes each click by the entry's id. The feedback action opens an email chooser. The rate action
 * opens a store page and shows a toast if no app can handle it. The other two actions open in-app
 * screens through the hosting activity.
 */
package com.bribetro.hurricanecleanup.main;

import lib.base.common.util.DensityUtil2;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.ui.widget.prefs.AppGlobals;
import app.cleaner.common.model.Triple;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.DrawerPopupView;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.WebViewActivity;
import com.bribetro.hurricanecleanup.settings.SettingActivity;

import java.util.ArrayList;
import java.util.List;

public class MainDrawerPopupView extends DrawerPopupView {

    public BaseQuickAdapter<Triple, BaseViewHolder> mAdapterDrawerFunctions;
    public RecyclerView rv;

    public MainDrawerPopupView(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * The constructor only accepts an Activity, so the view's context is that activity and this
     * cast holds.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    private void goFeedback() {
        String feedbackEmail = AppGlobals.getFeedbackEmail();
        // The address is placed both in the mailto URI and in EXTRA_EMAIL. The chooser lets the
        // user pick a mail app, titled by the feedback string.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        getActivity().startActivity(Intent.createChooser(intent, getActivity().getString(R.string.feedback_mail)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rv = findViewById(R.id.rv);

        // The first value of each Triple is an action id that must match a case in the click
        // switch below; an id without a case does nothing when clicked.
        List<Triple> list = new ArrayList<>();
        list.add(new Triple(21, R.mipmap.ic_rate_us, R.string.title_rate_us));
        list.add(new Triple(22, R.mipmap.ic_feedback, R.string.title_feedback));
        list.add(new Triple(23, R.mipmap.ic_privacy_policy, R.string.title_privacy_policy));
        list.add(new Triple(24, R.mipmap.ic_settings, R.string.title_settings));
        mAdapterDrawerFunctions = new BaseQuickAdapter<Triple, BaseViewHolder>(R.layout.item_home_function, list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, Triple item) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvTitle = holder.getView(R.id.tv_title);
                // second holds the icon resource and third holds the title string resource.
                ivIcon.setImageResource(item.second);
                tvTitle.setText(item.third);
            }
        };
        mAdapterDrawerFunctions.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked row is looked up by its adapter position, so list order decides
                // which Triple is handled.
                Triple triple = mAdapterDrawerFunctions.getItem(position);
                switch (triple.first) {
                    case 21: {
                        goRateUs();
                        break;
                    }
                    case 22: {
                        goFeedback();
                        break;
                    }
                    case 23: {
                        WebViewActivity.openUserPrivacy(getActivity());
                        break;
                    }
                    case 24: {
                        SettingActivity.open(getActivity());
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapterDrawerFunctions);
        // Height is fixed at 52dp per entry; four entries give 208dp, so the list must be resized
        // here whenever entries are added or removed.
        rv.getLayoutParams().height = DensityUtil2.dp2px(list.size() * 52);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_drawer_main;
    }

    private void goRateUs() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Restricting the intent to this package means that, if the package is absent,
        // startActivity throws and the catch below shows a toast instead of crashing.
        intent.setPackage("com.android.vending");
        // The data URI is the store URL with the app info appended directly, with no separator
        // added here.
        intent.setData(Uri.parse(AppGlobals.getStoreUrl() + AppGlobals.getAppInfo()));
        try {
            getActivity().startActivity(intent);
        } catch (Throwable e) {
            ToastUtils.showShort(R.string.not_find_google_store);
        }
    }
}
