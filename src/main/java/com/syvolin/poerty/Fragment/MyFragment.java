/*
 * Builds the "my" tab screen: onCreateView inflates the layout, binds eight clickable rows to this
 * fragment and shows the app version, and onClick tells the rows apart by view id to open dialogs,
 * web pages or activities. Updating a resource pack is a chain of callbacks: onClick confirms and
 * offers six pack names, downDialog confirms one, a search method looks up its file key through
 * YYOSSSDK and asks for storage permission, and a downPack method downloads the file, reads it
 * with readFile, parses it with ArrayGson and adds the rows through the matching SqlUtil. Every
 * step shares mContext, which must be an Activity because several steps cast it.
 */
package com.syvolin.poerty.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.syvolin.poerty.AD.ADSDK;
import com.syvolin.poerty.Bean.SQL.ChengYuBean;
import com.syvolin.poerty.Bean.SQL.ChengYuBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.FamousBean;
import com.syvolin.poerty.Bean.SQL.FamousBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.KnowledgeBean;
import com.syvolin.poerty.Bean.SQL.KnowledgeBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PaintBean;
import com.syvolin.poerty.Bean.SQL.PaintBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.WordBean;
import com.syvolin.poerty.Bean.SQL.WordBeanSqlUtil;
import com.syvolin.poerty.Gson.ArrayGson;
import com.syvolin.poerty.HomeActivity.CTPoetryActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;
import com.syvolin.poerty.Activity.WebViewActivity;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.HandlerUtil;
import com.syvolin.poerty.Utils.StateBarUtil;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import okhttp3.Call;

/**
 * A support-library Fragment that handles its own row clicks; it holds no data besides the
 * context, the attached Activity and the bound views.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only in onAttach and handed out by getMyActivity; null before the fragment is attached.
     */
    private Activity mActivity;
    /**
     * Comes from the one-argument constructor, or from onAttach when the no-argument constructor
     * was used. It is cast to Activity for the status-bar padding and for every runOnUiThread
     * call, so it must be an Activity.
     */
    private Context mContext;

    /**
     * The view fields below are assigned in onCreateView and stay null until it runs; only the
     * eight LinearLayout rows get click listeners.
     */
    RoundedImageView mImgUserLogo;
    LinearLayout mIdBtZan;
    LinearLayout mIdCtPoetry;
    LinearLayout mIdStore;
    LinearLayout mIdBtDown;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    TextView mIdServerText;
    LinearLayout mIdServer;
    LinearLayout mIdPrivate;
    ScrollView mIdRemain;

    /**
     * Stores the given context so onCreateView can use it even before onAttach fills mContext.
     */
    public MyFragment(Context context) {
        this.mContext = context;
    }

    /**
     * With this constructor, which the system uses to recreate the fragment, onAttach sets mContext.
     */
    public MyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout root is inflated without the container's layout
        // parameters, and the view is returned for the system to attach.
        View view = inflater.inflate(R.layout.fragment_my, null);


        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdBtZan = view.findViewById(R.id.id_bt_zan);
        mIdCtPoetry = view.findViewById(R.id.id_ct_poetry);
        mIdStore = view.findViewById(R.id.id_store);
        mIdBtDown = view.findViewById(R.id.id_bt_down);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdVersion = view.findViewById(R.id.id_version);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdServerText = view.findViewById(R.id.id_server_text);
        mIdServer = view.findViewById(R.id.id_server);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdRemain = view.findViewById(R.id.id_remain);

        // All eight rows share this fragment as their listener, so onClick must have a case for
        // each id it should react to.
        mIdBtZan.setOnClickListener(this);
        mIdCtPoetry.setOnClickListener(this);
        mIdStore.setOnClickListener(this);
        mIdBtDown.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);

        // The cast throws ClassCastException if mContext is not an Activity;
        // StateBarUtil.setPadding is given the scroll view that holds the page content.
        StateBarUtil.setPadding((Activity) mContext, mIdRemain);


        // getAppVersionName returns null when the package lookup fails, and string concatenation
        // then shows the word null after the label.
        mIdVersion.setText("软件当前版本为：" + getAppVersionName(mContext));


        // The same ADSDK.mIsGDT flag also changes what the like row does in onClick; when it is
        // true the CTPoetryActivity row is hidden and can't be clicked.
        if (ADSDK.mIsGDT) {
            mIdCtPoetry.setVisibility(View.GONE);
        } else {
            mIdCtPoetry.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Asks the user once more before updating the pack named bagName, then sends fileName, the
     * server-side key chosen in onClick, to the search method for that pack.
     */
    private void downDialog(final String bagName, final String fileName) {
        YYSDK.getInstance().showSure(mContext,
                "是否要更新《" + bagName + "》资源包？",
                "",
                "取消",
                "确定",
                true,
                true,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The names compared here must match the six names onClick offers
                        // character for character; an unmatched name makes the confirm button do
                        // nothing.
                        if (bagName.equals("唐诗宋词")) {
                            searchPoetryList(YYOSSSDK.FileEnum.File, fileName);
                        } else if (bagName.equals("成语大全")) {
                            searchChengYuList(YYOSSSDK.FileEnum.File, fileName);
                        } else if (bagName.equals("世界名画")) {
                            searchPaintsList(YYOSSSDK.FileEnum.File, fileName);
                        } else if (bagName.equals("英语单词")) {
                            searchWordsList(YYOSSSDK.FileEnum.File, fileName);
                        } else if (bagName.equals("见多识广")) {
                            searchKnowledgeList(YYOSSSDK.FileEnum.File, fileName);
                        } else if (bagName.equals("每日寄语")) {
                            searchFamousList(YYOSSSDK.FileEnum.File, fileName);
                        }
                    }
                },
                new OnCancelListener() {
                    // Cancelling just closes the dialog; nothing is searched or downloaded.
                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Looks up fileName through YYOSSSDK; the listener's toasts and permission request run inside
     * runOnUiThread on the Activity so they always reach the main thread. The other five search
     * methods follow the same steps and differ only in the download method they call.
     */
    private void searchFamousList(YYOSSSDK.FileEnum file, final String fileName) {
        YYOSSSDK.getInstance().searchList(file, fileName, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            // A successful search with an empty list is reported as a warning, not
                            // as an error, and nothing is downloaded.
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {

                                // Only the first match is used; if the search returns three files,
                                // index 0 is downloaded and the other two are ignored.
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();

                                // Storage permission is requested before each download because the
                                // file is written to external storage; if it is refused, only an
                                // error toast is shown.
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {
                                        if (isSuccess) {
                                            // The server file name becomes the local file name, so
                                            // a later download of the same pack writes to the same
                                            // path in the folder.
                                            downPackFamous(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });

                            }

                        } else {
                            // isSuccess false covers any failed search, and the toast asks the
                            // user to check the network.
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });

            }
        });
    }

    /**
     * Downloads one pack file and merges its rows into the famous-quote table; the five other
     * downPack methods differ only in bean type, SqlUtil and success text.
     */
    private void downPackFamous(String fileName, String fileUrl) {

        // The folder sits at the root of external storage and is shared by all six download
        // methods.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAAA");

        // mkdirs also creates missing parent folders; an existing folder is reused as it is.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // FileCallBack saves the response body as folder/fileName and then passes the saved File
        // to onResponse; any network or write failure goes to onError instead.
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        // readFile returns an empty string if the file is missing and null if
                        // reading fails, and ArrayGson decides what either gives as a list.
                        String readFile = readFile(file.getAbsolutePath());
                        List<FamousBean> source = new ArrayGson().fromJsonList(readFile, FamousBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (source == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        // The parsed list goes to addList in a single call; whether rows already
                        // present are replaced or duplicated depends on FamousBeanSqlUtil.
                        FamousBeanSqlUtil.getInstance().addList(source);
                        YYSDK.toast(YYSDK.YToastEnum.success, "资源包已更新！");
                    }

                    // Download progress is not shown; the user sees a toast only when the download
                    // ends.
                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Same search, permission and first-match steps as searchFamousList, but for the knowledge
     * pack, which ends in downPackKnowledge.
     */
    private void searchKnowledgeList(YYOSSSDK.FileEnum file, final String fileName) {
        YYOSSSDK.getInstance().searchList(file, fileName, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                // As in every search method, only the first returned file is
                                // downloaded.
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();

                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {
                                        if (isSuccess) {
                                            downPackKnowledge(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });
                            }

                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });

            }
        });
    }

    /**
     * Saves the knowledge pack in the shared folder and adds the parsed KnowledgeBean rows through
     * KnowledgeBeanSqlUtil.
     */
    private void downPackKnowledge(String fileName, String fileUrl) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAAA");

        if (!folder.exists()) {
            folder.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        // The whole file is read into one string before parsing, so a large pack
                        // is held in memory twice, as text and as beans.
                        String readFile = readFile(file.getAbsolutePath());
                        List<KnowledgeBean> source = new ArrayGson().fromJsonList(readFile, KnowledgeBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (source == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        KnowledgeBeanSqlUtil.getInstance().addList(source);
                        YYSDK.toast(YYSDK.YToastEnum.success, "资源包已更新！");
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Same steps as the other search methods; a granted permission leads to downPackWord.
     */
    private void searchWordsList(YYOSSSDK.FileEnum file, final String fileName) {
        YYOSSSDK.getInstance().searchList(file, fileName, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {
                                        if (isSuccess) {
                                            downPackWord(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });
                            }

                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });

            }
        });
    }

    /**
     * Saves the English word pack in the shared folder and adds the parsed WordBean rows through
     * WordBeanSqlUtil.
     */
    private void downPackWord(String fileName, String fileUrl) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAAA");

        if (!folder.exists()) {
            folder.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        String readFile = readFile(file.getAbsolutePath());
                        List<WordBean> source = new ArrayGson().fromJsonList(readFile, WordBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (source == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        WordBeanSqlUtil.getInstance().addList(source);
                        YYSDK.toast(YYSDK.YToastEnum.success, "资源包已更新！");
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Same steps as the other search methods; a granted permission leads to downPackPaint.
     */
    private void searchPaintsList(YYOSSSDK.FileEnum file, final String fileName) {
        YYOSSSDK.getInstance().searchList(file, fileName, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();

                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {
                                        if (isSuccess) {
                                            downPackPaint(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });
                            }

                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });

            }
        });
    }

    /**
     * Saves the paintings pack in the shared folder and adds the parsed PaintBean rows through
     * PaintBeanSqlUtil.
     */
    private void downPackPaint(String fileName, String fileUrl) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAAA");

        if (!folder.exists()) {
            folder.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        String readFile = readFile(file.getAbsolutePath());
                        List<PaintBean> source = new ArrayGson().fromJsonList(readFile, PaintBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (source == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        PaintBeanSqlUtil.getInstance().addList(source);
                        // Unlike the famous, knowledge and word packs, this success toast names
                        // the pack.
                        YYSDK.toast(YYSDK.YToastEnum.success, "《世界名画》资源包已更新！");
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Same steps as the other search methods; a granted permission leads to downPackPoetry.
     */
    private void searchPoetryList(YYOSSSDK.FileEnum file, final String fileName) {
        YYOSSSDK.getInstance().searchList(file, fileName, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();

                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {
                                        if (isSuccess) {
                                            downPackPoetry(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });
                            }

                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });

            }
        });
    }

    /**
     * Saves the poetry pack in the shared folder and adds the parsed PoetryDataBean rows through
     * PoetryDataBeanSqlUtil.
     */
    private void downPackPoetry(String fileName, String fileUrl) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAAA");

        if (!folder.exists()) {
            folder.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        String readFile = readFile(file.getAbsolutePath());
                        List<PoetryDataBean> source = new ArrayGson().fromJsonList(readFile, PoetryDataBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (source == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        PoetryDataBeanSqlUtil.getInstance().addList(source);
                        // The success toast names the poetry pack, as the paintings and idiom
                        // packs do.
                        YYSDK.toast(YYSDK.YToastEnum.success, "《唐诗宋词》资源包已更新！");
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Same steps as the other search methods, only the list parameter has another name; a granted
     * permission leads to downPackChengyu.
     */
    private void searchChengYuList(YYOSSSDK.FileEnum file, final String fileName) {
        YYOSSSDK.getInstance().searchList(file, fileName, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileTangShiList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileTangShiList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = fileTangShiList.get(0);
                                final String fileUrl = fileBean.getUrl();

                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {
                                        if (isSuccess) {
                                            downPackChengyu(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });
                            }

                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });

            }
        });
    }

    /**
     * Saves the idiom pack in the shared folder and adds the parsed ChengYuBean rows through
     * ChengYuBeanSqlUtil.
     */
    private void downPackChengyu(String fileName, String fileUrl) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAAA");

        if (!folder.exists()) {
            folder.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        String readFile = readFile(file.getAbsolutePath());
                        List<ChengYuBean> source = new ArrayGson().fromJsonList(readFile, ChengYuBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (source == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        ChengYuBeanSqlUtil.getInstance().addList(source);
                        YYSDK.toast(YYSDK.YToastEnum.success, "《成语大全》资源包已更新！");
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Reads a text file with the platform default charset and joins its lines with no separator,
     * so a file holding the lines "[1," and "2]" comes back as "[1,2]". It returns an empty string
     * for a missing file and null when opening or reading fails.
     */
    public static String readFile(String filePath) {
        FileInputStream fis;
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                String str = null;
                try {
                    // readLine drops the line ending, and nothing is appended in its place, so
                    // line breaks inside the text are lost.
                    while ((str = br.readLine()) != null) {
                        sb.append(str);
                    }
                } catch (IOException e) {
                    // On a read error the reader is closed before null is returned; if close
                    // itself throws, the outer IOException handler also returns null.
                    e.printStackTrace();
                    br.close();
                    return null;
                }


                br.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached with an empty builder when the file does not exist, so callers get "" rather
        // than null in that case.
        return sb.toString();
    }

    /**
     * Looks up this app's own versionName through PackageManager; any exception is logged under
     * the VersionInfo tag and null is returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    /**
     * 利用BitmapFactory.Options按照一定的宽高比例进行缩放
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath,
                                                     int reqWidth, int reqHeight) {

        // Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and
        // outHeight, and the second decodes pixels with the chosen sample size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image that already fits within reqWidth by reqHeight keeps sample size 1 and is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is taken so neither side shrinks far below the request. For a
            // 4000x3000 file and a 1000x1000 request the ratios are 4 and 3, so 3 is used;
            // BitmapFactory rounds a sample size down to a power of two, so the bitmap comes out
            // at 2000x1500.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inSampleSize = inSampleSize;
        // inJustDecodeBounds must be turned off again, or the second decodeFile would also return
        // no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * The Activity is kept here so getMyActivity can return it. mContext comes from the
     * constructor, or from here when the no-argument constructor was used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        if (mContext == null) {
            mContext = activity;
        }
    }

    /**
     * Returns the Activity from onAttach, or null if the fragment has not been attached yet.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Only calls the superclass; no views or listeners are released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Gives the same versionName as getAppVersionName, but returns an empty string instead of null
     * on failure and reads mContext rather than a parameter.
     */
    private String getVersion() {
        try {
            String pkName = mContext.getPackageName();
            String versionName = mContext.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // One case for each of the eight rows registered in onCreateView; an id without a case is
        // ignored.
        switch (view.getId()) {
            case R.id.id_bt_down:
                //更新资源
                YYSDK.getInstance().showSure(mContext, "温馨提示", "更新资源包需要申请存储权限，是否继续？", "取消", "确定",
                        true, true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // These names must match the ones downDialog and the selection
                                // handler below compare against, or a chosen pack leads nowhere.
                                final String[] packNames = new String[]{"唐诗宋词", "成语大全",
                                        "世界名画", "英语单词", "见多识广", "每日寄语"};
                                YYSDK.getInstance().showBottomListMenu(mContext, "选择您要更新的资源包", packNames,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {

                                                // Each pack name maps to the file key that the
                                                // search method looks up, for example the poetry
                                                // pack to poetry_poetry.
                                                if (text.equals("唐诗宋词")) {
                                                    downDialog(text, "poetry_poetry");
                                                } else if (text.equals("成语大全")) {
                                                    downDialog(text, "chengyu");
                                                } else if (text.equals("世界名画")) {
                                                    downDialog(text, "paintings");
                                                } else if (text.equals("英语单词")) {
                                                    downDialog(text, "english_word");
                                                } else if (text.equals("见多识广")) {
                                                    downDialog(text, "knowledge");
                                                } else if (text.equals("每日寄语")) {
                                                    downDialog(text, "famous");
                                                }

                                            }
                                        });
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });

                break;
            case R.id.id_bt_quetion:

                // Shows a plain message dialog; its only button has an empty handler, so a tap
                // just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n" +
                        "微信：demo_wechat\n" +
                        "QQ：10000000");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

                break;
            case R.id.id_bt_update:
                // Hands the version check to the Beta upgrade module, which decides what to show.
                Beta.checkUpgrade();

                break;
            case R.id.id_bt_zan:
                // When ADSDK.mIsGDT is set, only the thanks toast appears; otherwise the toast is
                // followed, after HandlerUtil.start with 1000, by an ad.
                if (ADSDK.mIsGDT) {
                    YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持！");
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.success, "非常感谢您的支持！");
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean isSuccess) {
                            // The ad's finish result is ignored, so nothing follows it on this
                            // screen.
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isSuccess) {

                                }
                            });
                        }
                    });
                }

                break;
            case R.id.id_ct_poetry:
                // Reachable only when ADSDK.mIsGDT is false, since onCreateView hides this row
                // otherwise.
                Intent intent = new Intent();
                intent.setClass(mContext, CTPoetryActivity.class);
                startActivity(intent);
                break;
            case R.id.id_private:
                // The policy page is opened in WebViewActivity, which gets a title extra and a url
                // extra whose path includes ADSDK.appFlag.
                Intent intentPrivate = new Intent(mContext, WebViewActivity.class);
                intentPrivate.putExtra("title", "《隐私政策》");
                intentPrivate.putExtra("url", "https://app.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(intentPrivate);
                break;
            case R.id.id_server:
                Intent intentServer = new Intent(mContext, WebViewActivity.class);
                intentServer.putExtra("title", "《服务协议》");
                // The service agreement is loaded from the app's bundled assets, so it opens
                // without a network.
                intentServer.putExtra("url", "file:///android_asset/server.html");
                startActivity(intentServer);
                break;
            case R.id.id_store:
                // With no saved poems the user gets an error toast and the return skips opening an
                // empty list.
                if (StoreBeanSqlUtil.getInstance().searchAll().size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还没有收藏到喜欢的诗集哦！");
                    return;
                }
                Intent intentStore = new Intent();
                intentStore.setClass(mContext, PoetryActivity.class);
                // The title and type extras tell PoetryActivity to show the saved-poem list under
                // that heading.
                intentStore.putExtra("title", "我的藏诗");
                intentStore.putExtra("type", "藏诗");
                startActivity(intentStore);
                break;
        }
    }
}
