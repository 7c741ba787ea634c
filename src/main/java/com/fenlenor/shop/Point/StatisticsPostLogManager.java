/*
 * Turns a statistics record into a keyed log entry and passes it to a log producer client. A
 * single shared instance is created lazily by getInstance. initProducer must run before addLog for
 * anything to be sent, since addLog drops the entry while the client is null. updateAccessKey
 * changes credentials on the config that initProducer created and does nothing before that.
 */
package com.fenlenor.shop.Point;

import logproducer.LogEntry;
import logproducer.ProducerException;
import logproducer.ResultCode;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.fenlenor.shop.Base.MyApplication;

public class StatisticsPostLogManager {

    /**
     * Created on the first getInstance call and reused afterward; config and client both stay null
     * until initProducer sets them.
     */
    private static StatisticsPostLogManager instance;
    private LogProducerConfig config;
    private LogProducerClient client;

    private StatisticsPostLogManager() {
    }

    public static StatisticsPostLogManager getInstance() {
        if (instance == null) {
            instance = new StatisticsPostLogManager();
        }
        return instance;
    }

    /**
     * Copies ten fields of the record under fixed keys that match the record's getter names, then
     * sends the entry only when a client exists; otherwise it is discarded with no error.
     */
    public void addLog(StatisticsData statisticsData) {
        LogEntry log = new LogEntry();
        log.put("uid", statisticsData.getUid());
        log.put("current_module", statisticsData.getCurrent_module());
        log.put("source_page", statisticsData.getSource_page());
        log.put("current_page", statisticsData.getCurrent_page());
        log.put("click_event", statisticsData.getClick_event());
        log.put("duration_of_stay", statisticsData.getDuration_of_stay());
        log.put("created_at", statisticsData.getCreated_at());
        log.put("version", statisticsData.getVersion());
        log.put("tj_version", statisticsData.getTj_version());
        log.put("model", statisticsData.getModel());
        if (client != null) {
            client.a(log);
        }
    }

    public void initProducer() {
        // Both must be null, so a second call after success does nothing. If the client
        // constructor throws after config was assigned, config stays non-null, later calls will
        // not retry, and updateAccessKey will still act on that config.
        if (config == null && client == null) {
            try {
                config = new LogProducerConfig(MyApplication.getInstance());
                config.g();
                config.a();
                config.e();
                config.f();
                LogProducerCallback callback = new LogProducerCallback() {
                    public void onCall(int resultCode, String errorMessage, String requestId, int logID, int size) {
                        // look up the result code matching resultCode
                        int[] codes = ResultCode.allValues();
                        int length = codes.length;
                        for (int index = 0; index < length && ResultCode.getCode(codes[index]) != resultCode; index++) {
                        }
                    }
                };
                client = new LogProducerClient(config, callback);
            } catch (ProducerException e) {
                // initialization failed; logging stays disabled
            }
        }
    }

    public void updateAccessKey(String accessKeyId, String accessKeySecret, String token) {
        if (config != null) {
            // A null or empty token selects the two separate single-value calls; any other token
            // goes with the key pair into the three-argument call.
            if (token == null || token.isEmpty()) {
                config.c(accessKeyId);
                config.d(accessKeySecret);
            } else {
                config.b(accessKeyId, accessKeySecret, token);
            }
        }
    }


}
