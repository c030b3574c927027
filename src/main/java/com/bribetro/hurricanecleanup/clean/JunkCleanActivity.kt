/*
 * Scans storage for one category of junk, picked by an int intent extra, and shows the results as
 * a checkable tree. It then deletes the files the user leaves checked, once an interstitial ad has
 * closed or failed, and opens a finish screen. onCreate starts JunkScanner, and its listener
 * callbacks update the shared counters and flags that a 100 ms CountDownTimer reads to move the
 * progress bar. The tree is built only after both the scan has finished and the bar is full. The
 * clean button stays disabled until dealScanResult creates the adapter that cleanJunk reads.
 */
package com.bribetro.hurricanecleanup.clean

import core.storage.common.util.UriUtils
import core.junk.model.ad.AdJunkItem
import core.junk.model.bigfile.BigFileJunkItem
import core.junk.model.cache.CacheJunkItem
import core.junk.model.file.ApkJunkItem
import core.junk.model.file.LogJunkItem
import core.junk.model.file.TmpJunkItem
import core.junk.model.residual.ResidualJunkItem
import core.gallery.scan.thumbnail.ThumbnailJunkItem
import core.media.scan.data.item.model.MediaJunkItem
import app.ads.AdManager
import app.ads.interstitial.InterstitialAdLogger
import app.ui.widget.tree.CheckTreeAdapter
import core.app.common.tree.JunkType
import app.ui.widget.tree.model.TreeNode
import app.main.common.support.log.AdLog
import core.app.common.util.FileSizeUtil
import app.ui.widget.util.SizeFormatter
import core.app.common.util.JunkScanner
import core.app.common.util.PathChecker
import core.app.common.util.ScanType
import core.app.common.util.ToolbarUtil
import frequency.cap.AdFrequencyCap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.FileUtils
import com.hy.common.libviews.toolbar.ToolBarView
import com.inmobi.ads.R
import com.bribetro.hurricanecleanup.App
import com.bribetro.hurricanecleanup.common.activity.BaseActivity
import com.bribetro.hurricanecleanup.optimize.OptimizeFinishActivity
import com.sydevik.lib_ads.core.callbacks.AdInfo
import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback

/**
 * Holds the bound views plus the scan state: step counters, the found-size total, the two finish
 * flags and the tree roots that the listener, the timer and the clean path share.
 */
class JunkCleanActivity : BaseActivity() {

    @BindView(R.id.toolbar_view)
    lateinit var toolbarView: ToolBarView

    @BindView(R.id.progress_bar)
    lateinit var progress_bar: ProgressBar

    @BindView(R.id.tv_path)
    lateinit var tv_path: TextView

    @BindView(R.id.tv_junk_size)
    lateinit var tv_junk_size: TextView

    @BindView(R.id.tv_unit)
    lateinit var tv_unit: TextView

    @BindView(R.id.junk_scan_lv_listView)
    lateinit var junkScanLvListView: ListView

    @BindView(R.id.tv_clean)
    lateinit var tv_clean: TextView

    @BindView(R.id.loView)
    lateinit var loView: RelativeLayout

    @BindView(R.id.lottie_animation_view)
    lateinit var lottieAnimationView: LottieAnimationView

    @BindView(R.id.tvSize)
    lateinit var tvSize: TextView

    @BindView(R.id.tvUnit)
    lateinit var tvUnit: TextView

    @BindView(R.id.layout_clean_size)
    lateinit var layout_clean_size: RelativeLayout

    /**
     * The highest value the timer may push the bar to while the scan runs, which is one step's
     * share past the completed steps; with max 100 and successCount 5 it starts at 100 / 5 * 1 =
     * 20.
     */
    var cMaxP: Int = 0
    /**
     * How many equal shares the bar is split into, taken from getSuccessCount for the scan type.
     */
    var successCount = 0
    /**
     * Completed scan steps, reset to 0 in onScanStart and raised in onStepDone.
     */
    var cSuccess = 0

    /**
     * Running total of every reported junk size, shown live while scanning; it is never reset in
     * this class.
     */
    var countSize: Long = 0

    private lateinit var mCommonTreeAdapter: CheckTreeAdapter
    /**
     * Root group nodes rebuilt by dealJunkResult when the scan finishes, then passed to the tree
     * adapter.
     */
    private val listData = mutableListOf<TreeNode<*, *>>()
    /**
     * Raw scan type from the "JunkType" extra, ALL_JUNK's value when the extra is absent.
     */
    var type = 0
    /**
     * Also stops onJunkFound from changing the display once the scan has reported its result.
     */
    var isScanFinish = true

    var process = 0
    /**
     * Set only by the timer's onFinish, so that onScanFinish knows it must show the result itself.
     */
    var isCountDownFinish = false
    // Set by the first cleanJunk run, so a second tap or a late ad callback cleans nothing twice.
    var isCleaned = false
    // The scan's progress timer, cancelled when the screen is destroyed.
    private var progressTimer: CountDownTimer? = null


    override fun onSetContentViewResId(): Int {
        return R.layout.activity_junk_scan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same int drives the title, the step count and the ScanType, so an unknown value gets
        // ALL_JUNK behaviour from all three helpers.
        type = getIntent().getIntExtra("JunkType", ScanType.ALL_JUNK.value)
        val title: String = getTitle(type)
        // Must be read before the scan starts, because onScanStart divides by it.
        successCount = getSuccessCount(type)


        ToolbarUtil.setLightStatusBar(getThisActivity(), false)
        toolbarView.setTitle(title)
        ToolbarUtil.bindToolbar(getThisActivity(), toolbarView)
        toolbarView.setButtonsVisible(true, false)
        toolbarView.setOnBackClickListener {
            lottieAnimationView.cancelAnimation()
            finish()
        }

        // The button can't be used until dealScanResult has built mCommonTreeAdapter, which
        // cleanJunk reads.
        tv_clean.isClickable = false
        tv_clean.isFocusable = false
        tv_clean.isEnabled = false

        JunkScanner.instance.scan(object : JunkScanner.ScanListener {
            override fun onScanStart() {
                isScanFinish = false
                isCountDownFinish = false
                cSuccess = 0
                // One bar unit per 100 ms tick, matching the timer's interval over the same
                // cleanTimeoutMs span, so a bar that only creeps fills about when the timer ends.
                progress_bar.max = App.cleanTimeoutMs / 100
                cMaxP = progress_bar.max / successCount * (cSuccess + 1)

                progress_bar.visibility = View.VISIBLE
                // The timer's runnable shows the result once the bar is full after the scan has
                // finished.
                createProgressCountDownTimer {
                    dealScanResult()
                }
                // Paired with setScanning(false, ...) in dealScanResult.
                FileSizeUtil.setScanning(true, this@JunkCleanActivity)
            }

            override fun onStepDone() {
                cSuccess++
                // Update progress based on actual step completion
                cMaxP = progress_bar.max / successCount * (cSuccess + 1)
                // Update progress bar based on successful scans
                if (cSuccess <= (successCount - 1)) {
                    val targetProgress = (cSuccess) * (progress_bar.max / successCount)
                    progress_bar.progress = targetProgress
                }
            }

            override fun onJunkFound(junkPath: String, size: Long) {
                // Reports that arrive after onScanFinish are dropped, so the total and path text
                // stay fixed.
                if (isScanFinish) {
                    return
                }
                countSize += size

                // formatSize returns a two-element array whose first entry is shown as the number
                // and whose second is shown as the unit.
                val sizeParts = SizeFormatter.formatSize(countSize, 1)
                tv_junk_size.setText(sizeParts[0])
                tv_unit.setText(sizeParts[1])
                tv_path.setText(getString(R.string.strScanningMemory) + junkPath)
                tv_clean.setBackgroundResource(R.drawable.shape_safe_round_sel)
            }

            override fun onError(type: Int, msg: String) {

            }

            // Whichever of this callback and the timer's onFinish comes second runs
            // dealScanResult; if the timer is still running, its tick does it once the bar is
            // full.
            override fun onScanFinish(totalSize: Long, resultMap: HashMap<JunkType, List<*>>) {
                isScanFinish = true
                listData.clear()
                listData.addAll(dealJunkResult(resultMap))
                if (isCountDownFinish) {
                    dealScanResult()
                }
            }


        }, getScanType(type)

        )
        // Every tap goes through the ad first; cleanJunk itself runs only once because of
        // isCleaned.
        tv_clean.setOnClickListener {
            showInterAd()
        }
    }

    /**
     * Collects the checked leaves from the adapter and deletes each one, summing the sizes of
     * those actually deleted. It plays the counting animation and records the frequency cap, then
     * closes and opens the finish screen 5 s later.
     */
    private fun cleanJunk() {
        if (isCleaned) {
            return
        }
        isCleaned = true
        // Shows the cleaning overlay and the freed-size counter above the result list.
        loView.visibility = View.VISIBLE
        layout_clean_size.visibility = View.VISIBLE

        lottieAnimationView.setAnimation("main_clean_lottie/kongjianqingli.json")

        val checkedLeaves = mutableListOf<TreeNode<*, *>>()

        // Only leaves are collected, so a checked group adds no path of its own and each file is
        // tried once.
        mCommonTreeAdapter.allNodes.forEach {
            if (it.isLeaf && it.isChecked) {
                checkedLeaves.add(it)
            }
        }

        var totalSize: Long = 0
        for (treeNode in checkedLeaves) {
            // Nodes with an empty path are skipped and add nothing to the freed total.
            if (treeNode.path.isNotEmpty()) {
                try {
                    // Only a successful delete adds the node's size to the total. A path inside
                    // external storage is deleted directly; the other branch resolves the file
                    // through a media content URI built from the path.
                    val deleted = if (PathChecker.isAllowed(treeNode.path)) {
                        FileUtils.delete(treeNode.path)
                    } else {
                        val file = UriUtils.getFile(
                            Uri.parse("content://media/${treeNode.path}")
                        )
                        // A null file counts as not deleted.
                        file?.delete() == true
                    }
                    if (deleted) {
                        totalSize += treeNode.size
                    }
                } catch (e: Exception) {
                    // A failed node is logged and skipped; the loop goes on with the remaining
                    // nodes.
                    AdLog.debug("CleanSDK", e.message.toString())
                }
            }

        }

        // The counter runs down from the sum of the deleted sizes, not from the scanned total.
        startCleanAnimationView(totalSize)

        // Only the home and all-junk scans count towards the "Junk_Clean" cap.
        if (type == ScanType.HOME_JUNK.value || type == ScanType.ALL_JUNK.value) {
            AdFrequencyCap.recordShown("Junk_Clean")
        }

        // The 5000 ms delay is longer than the 3000 ms counter animation, so the counter reaches
        // zero before this screen closes.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
            val intent = Intent(this, OptimizeFinishActivity::class.java)

            intent.putExtra(
                "commontransition_title_text", getTitle(type)
            )
            intent.putExtra(
                "cpuTemp", getString(R.string.cleanSpace)
            )
            intent.putExtra("function_int", 23)
            startActivity(intent)

        }, 5000)

    }

    /**
     * Maps the raw int to a ScanType, and any value not listed falls back to ALL_JUNK; for example
     * PHOTO_JUNK's value gives PHOTO_JUNK.
     */
    private fun getScanType(type: Int): ScanType {
        var scanType = ScanType.ALL_JUNK
        if (type == ScanType.HOME_JUNK.value) {
            scanType = ScanType.HOME_JUNK
        } else if (type == ScanType.PHOTO_JUNK.value) {
            scanType = ScanType.PHOTO_JUNK
        } else if (type == ScanType.BIG_FILE_JUNK.value) {
            scanType = ScanType.BIG_FILE_JUNK
        } else if (type == ScanType.VIDEO_JUNK.value) {
            scanType = ScanType.VIDEO_JUNK
        }
        return scanType
    }

    /**
     * Home and all-junk give 5, photo gives 3, big-file and video give 1, and any other value also
     * gives 5; this sets how many shares the bar moves through.
     */
    private fun getSuccessCount(type: Int): Int {
        var count = 5
        if (type == ScanType.HOME_JUNK.value || type == ScanType.ALL_JUNK.value) {
            count = 5
        } else if (type == ScanType.PHOTO_JUNK.value) {
            count = 3
        } else if (type == ScanType.BIG_FILE_JUNK.value) {
            count = 1
        } else if (type == ScanType.VIDEO_JUNK.value) {
            count = 1
        }
        return count
    }

    /**
     * Leaving during the scan stops the timer, so no result list or clean runs on the closed
     * screen.
     */
    override fun onDestroy() {
        // Cancelling before super means no tick or onFinish can build the tree on a destroyed
        // screen.
        progressTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Types not listed get the general junk-files title.
     */
    private fun getTitle(type: Int): String {
        val title = if (type == ScanType.PHOTO_JUNK.value) {
            getString(R.string.clean_function_image_clean)
        } else if (type == ScanType.BIG_FILE_JUNK.value) {
            getString(R.string.main_clean_big_file_clean)
        } else if (type == ScanType.VIDEO_JUNK.value) {
            getString(R.string.clean_function_video_clean)
        } else {
            getString(R.string.junk_files)
        }
        return title
    }

    /**
     * Ticks every 100 ms for cleanTimeoutMs. While the scan runs, the bar creeps by 1 per tick up
     * to cMaxP. After the scan, it jumps by max / successCount / 10 per tick. With max 100 and 5
     * steps, that is 2 per tick, so it climbs from 40 to 100 in 30 ticks, and the runnable runs on
     * the next tick.
     */
    private fun createProgressCountDownTimer(runnable: Runnable) {
        progressTimer = object : CountDownTimer(App.cleanTimeoutMs.toLong(), 100) {
            override fun onTick(millisUntilFinished: Long) {
                val currentProgress = progress_bar.progress
                val maxProgress = progress_bar.max
                if (!isScanFinish) {
                    // Only increment to cMaxP, don't reach 100%
                    if (currentProgress < cMaxP) {
                        progress_bar.progress = currentProgress + 1
                    } else {
                        progress_bar.progress = cMaxP
                    }
                } else {
                    if (progress_bar.progress <= maxProgress && isScanFinish) {
                        progress_bar.progress += progress_bar.max / successCount / 10
                    }
                }

                // currentProgress was read before this tick's increment, so the result is shown
                // one tick after the bar reaches max. cancel() comes first so no later tick or
                // onFinish runs it again.
                if (currentProgress >= maxProgress && isScanFinish) {
                    this.cancel()
                    runnable.run()
                }
                AdLog.debug(
                    "CountDownTimer",
                    "p:$currentProgress   pMax:$maxProgress" + "    cMaxP:" + cMaxP + "    isScanFinish:" + isScanFinish
                )
            }

            // The time has run out: the bar is forced full, and the result is shown here only if
            // the scan is already done; otherwise onScanFinish shows it when it arrives.
            override fun onFinish() {
                progress_bar.progress = progress_bar.max
                isCountDownFinish = true
                if (isScanFinish) {
                    runnable.run()
                }
            }
        }.start()
    }

    /**
     * Wraps listData in a tree adapter, re-enables the clean button with its warning background
     * and ends the scanning state. When there is nothing to show, it goes straight to the ad and
     * clean path, which deletes nothing and opens the finish screen.
     */
    private fun dealScanResult() {
        mCommonTreeAdapter = CheckTreeAdapter(
            junkScanLvListView,
            this,
            listData, 2,
            R.drawable.tree_ex,
            R.drawable.tree_ec
        )
        junkScanLvListView.adapter = mCommonTreeAdapter

        // Replaces the last scanned path with the delete hint, formatted with the app name.
        tv_path.text = String.format(getString(R.string.junk_delete_tips), getString(R.string.app_name))
        tv_clean.isClickable = true
        tv_clean.isFocusable = true
        tv_clean.isEnabled = true
        tv_clean.setBackgroundResource(R.drawable.shape_warning_round_sel)
        FileSizeUtil.setScanning(false, this)

        // An empty tree means no group was built, so the user is moved on without a tap.
        if (mCommonTreeAdapter.getAllNodes().isEmpty()) {
            showInterAd()
        }
    }

    /**
     * Builds one root group per junk type with a non-empty list, and only items of the class
     * expected for that type become children. A group whose items all fail that check is still
     * added, with no children and no size or count set here.
     */
    private fun dealJunkResult(resultMap: HashMap<JunkType, List<*>>): MutableList<TreeNode<Int, *>> {
        val junkItemList: MutableList<TreeNode<Int, *>> = ArrayList()
        for (junkType in resultMap.keys) {
            val junkItems = resultMap[junkType]

            if (junkItems == null || junkItems.isEmpty()) {
                continue
            }
            val fileGroup = TreeNode<Int, Any>()

            fileGroup.type = junkType.value
            // Group id equals the type value, and each child later gets it as pId, which links
            // children to their parent.
            fileGroup.id = junkType.value
            fileGroup.pId = 0
            fileGroup.name = getRootName(junkType)

            fileGroup.isExpanded = false
            // Groups start checked; the media and big-file branches below turn this off.
            fileGroup.isChecked = true


            when (junkType) {
                JunkType.AD_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is AdJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.APK_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is ApkJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.TMP_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is TmpJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.LOG_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is LogJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.CACHE_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is CacheJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        // A cache node takes the path of the first entry in subItems, so cleaning
                        // deletes only that path for the item.
                        childNode.path = abstractJunkItem.subItems[0].path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.RESIDUAL_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is ResidualJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.THUMBNAIL_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is ThumbnailJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)
                    }
                }

                JunkType.DOC_JUNK, JunkType.AUDIO_JUNK, JunkType.VIDEO_JUNK, JunkType.SCREENSHOT_JUNK, JunkType.PHOTO_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is MediaJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)

                        // Set inside the loop, so these groups become unchecked only when at least
                        // one child was added.
                        fileGroup.isChecked = false
                    }
                }

                JunkType.BIG_JUNK -> {
                    for (abstractJunkItem in junkItems) {
                        if (abstractJunkItem == null || abstractJunkItem !is BigFileJunkItem) continue
                        val childNode = TreeNode<Int, Any>()

                        childNode.bean = abstractJunkItem

                        childNode.name = abstractJunkItem.name
                        childNode.type = junkType.value
                        childNode.size = abstractJunkItem.size
                        childNode.path = abstractJunkItem.path

                        fileGroup.children.add(childNode)

                        fileGroup.isChecked = false
                    }
                }
            }

            // Children copy the group's expanded and checked state, so a media group's files start
            // unchecked while an APK group's files start checked.
            if (fileGroup.children.isNotEmpty()) {
                var size: Long = 0

                for (treeNode in fileGroup.children) {
                    size += treeNode.size

                    treeNode.isExpanded = fileGroup.isExpanded
                    treeNode.parent = fileGroup
                    treeNode.pId = fileGroup.id
                    treeNode.isChecked = fileGroup.isChecked
                }

                // Group size is the sum of its children's sizes, and count is the number of
                // children.
                fileGroup.size = size
                fileGroup.count = fileGroup.children.size
            }
            junkItemList.add(fileGroup)
        }
        return junkItemList
    }


    /**
     * Gives the label for a group's root node, one string resource for each listed JunkType.
     */
    private fun getRootName(typeEnum: JunkType): String {
        var rootName = ""

        when (typeEnum) {
            JunkType.AD_JUNK -> rootName = getString(R.string.junk_ad)
            JunkType.APK_JUNK -> rootName = getString(R.string.junk_apk)
            JunkType.TMP_JUNK -> rootName = getString(R.string.temp_file)
            JunkType.LOG_JUNK -> rootName = getString(R.string.log_file)
            JunkType.CACHE_JUNK -> rootName = getString(R.string.string_cache)
            JunkType.RESIDUAL_JUNK -> rootName = getString(R.string.string_residual)
            JunkType.THUMBNAIL_JUNK -> rootName = getString(R.string.junk_thumbnail)
            JunkType.DOC_JUNK -> rootName = getString(R.string.doc)
            JunkType.AUDIO_JUNK -> rootName = getString(R.string.audio)
            JunkType.VIDEO_JUNK -> rootName = getString(R.string.video)
            JunkType.SCREENSHOT_JUNK -> rootName = getString(R.string.string_screenshots)
            JunkType.PHOTO_JUNK -> rootName = getString(R.string.string_images)
            JunkType.BIG_JUNK -> rootName = getString(R.string.junk_bigfile)
        }
        return rootName
    }


    /**
     * When showInterstitialVideo returns true, a loading view is shown and the callbacks finish
     * the flow. A failed load, a closed ad or a failed show each hide it and call cleanJunk, while
     * a successful load or show only hides it. When it returns false, cleaning starts at once.
     */
    private fun showInterAd() {
        if (AdManager.showInterstitialVideo(this@JunkCleanActivity,
                object : OnAdLoadCallback() {
                    override fun onAdLoaded() {
                        hideLoading()
                    }

                    override fun onAdLoadFailed() {
                        hideLoading()
                        cleanJunk()
                    }
                }, object : InterstitialAdLogger() {
                    override fun onAdShowed(adInfo: AdInfo) {
                        super.onAdShowed(adInfo)
                        hideLoading()
                    }

                    override fun onAdClicked(adInfo: AdInfo) {
                        super.onAdClicked(adInfo)
                    }

                    override fun onAdClosed(adInfo: AdInfo) {
                        super.onAdClosed(adInfo)
                        hideLoading()
                        cleanJunk()
                    }

                    override fun onAdShowFailed() {
                        super.onAdShowFailed()
                        hideLoading()
                        cleanJunk()
                    }
                })) {
            showLoading()
        } else {
            cleanJunk()
        }
    }

    /**
     * Animates the freed size from totalSize down to 0 over 3 s, decelerating, and formats each
     * frame through SizeFormatter. The number and unit are hidden at the end, or from the start
     * when nothing was freed.
     */
    private fun startCleanAnimationView(totalSize: Long) {
        if (totalSize == 0L) {
            tvSize.visibility = View.GONE
            tvUnit.visibility = View.GONE
        }
        // The Long is turned into a Float, so very large sizes are shown with Float precision.
        val valueAnimator = ValueAnimator.ofFloat(totalSize.toFloat(), 0f)

        valueAnimator.interpolator = DecelerateInterpolator()

        // add a listener
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val sizeParts: Array<String> = SizeFormatter.formatSize(value.toLong(), 1)

            tvSize.text = sizeParts[0]
            tvUnit.text = sizeParts[1]
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                tvSize.visibility = View.GONE
                tvUnit.visibility = View.GONE
            }
        })
        valueAnimator.duration = 3000 // 3s
        valueAnimator.start()
    }
}
