package cn.evtelix.support.download;

/**
 * 下载任务回调，均在主线程调用
 */
public interface DownloadJobListener {

    /**
     * 下载中，speed 为当前速度（字节/秒），进度用 job.getProgress()
     */
    void onDownloading(DownloadJob job, long speed);

    /**
     * 状态变化，state 为 DownloadJob.STATE_*（4 完成，5 失败）
     */
    void onDownloadStateChanged(DownloadJob job, int state);
}
