/*
 * Holds the help-menu web links as string constants.
 */
package de.calrorix.merchant.modules.controlcenter;

public class ControlCenterConstants {
    /**
     * The blog and video links each contain one %s, so they must go through String.format with one
     * argument before use. The knowledge-base link has no placeholder and can be used as is.
     */
    public static final String LINK_BLOG = "https://www.company.example/%s/blog?utm_source=navigation_help&utm_medium=mobile_app&utm_content=link&utm_campaign=businessblog";
    public static final String LINK_KNOWLEDGE_BASE = "https://www.company.example/de/knowledge-base?utm_source=navigation_help&utm_medium=mobile_app&utm_content=link&utm_campaign=knowledgebase";
    public static final String LINK_VIDEOS = "https://www.company.example/%s/video-academy?utm_source=navigation_help&utm_medium=mobile_app&utm_content=link&utm_campaign=videoacademy";
}
