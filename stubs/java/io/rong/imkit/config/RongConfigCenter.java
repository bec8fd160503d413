// Stand-in for RongCloud IMKit's configuration (io.rong.imkit.config.RongConfigCenter): the image engine and the
// conversation list's data processor that the kit's screens use.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imlib.model.Conversation;

public class RongConfigCenter {
    private static final FeatureConfig featureConfig = new FeatureConfig();
    private static final ConversationListConfig conversationListConfig = new ConversationListConfig();

    public static FeatureConfig featureConfig() {
        return featureConfig;
    }

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }

    public static class FeatureConfig {
        private volatile GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

        public void setKitImageEngine(GlideKitImageEngine engine) {
            kitImageEngine = engine;
        }

        public GlideKitImageEngine getKitImageEngine() {
            return kitImageEngine;
        }
    }

    public static class ConversationListConfig {
        private volatile DataProcessor<Conversation> dataProcessor = new DataProcessor<Conversation>() {
        };

        public void setDataProcessor(DataProcessor<Conversation> processor) {
            dataProcessor = processor;
        }

        public DataProcessor<Conversation> getDataProcessor() {
            return dataProcessor;
        }
    }
}
