/*
 * Holds one scene's configuration as a plain bean filled through its setters. Only six values are
 * read back: version, product spec, the UI flag, problem title, manual guide texts and the
 * permission list. No value is checked or copied. The setters keep the passed maps and array
 * themselves, so a later change by the caller shows through the getters.
 */
package app.rom.scene.core.model.rule;

import java.util.HashMap;
import java.util.Map;

/** One scene of scenes_config.json: its texts, product spec and the permission types it asks for. */
public class SceneRule {
    /**
     * Defaults to 0 until setVersion is called, as do needScan and needUi. All object-typed fields
     * stay null until their setter runs.
     */
    private int version;
    private String accessibilityServiceName;
    private String description;
    private String miuiSummary;
    /**
     * Declared as HashMap rather than Map, so setProductSpec needs a HashMap. getProductSpec hands
     * out the stored map itself.
     */
    private HashMap<String, String> productSpec;
    private int needScan;
    /**
     * An int, not a boolean. The bean does not limit it to 0 and 1, so any value set is kept as it
     * is.
     */
    private int needUi;
    /**
     * The scan and fix progress texts each come as a main text and a sub text, like the problem,
     * success and fail groups below.
     */
    private String scanProgressText;
    private String scanProgressSubText;
    private String fixProgressText;
    private String fixProgressSubText;
    private String problemTitle;
    private String problemSubTitle;
    /**
     * The Manually fields pair with the problem texts above them, plus an item title and a button
     * text of their own.
     */
    private String problemTitleManually;
    private String problemSubTitleManually;
    private String problemItemTitleManually;
    private String problemButtonText;
    private String problemButtonTextManually;
    private String successTitle;
    private String successSubTitle;
    private String successButtonText;
    private String failTitle;
    private String failSubTitle;
    private String failButtonText;
    /**
     * The five text maps are keyed by Integer and are null until set, so a reader of
     * getManuallyGuideText has to allow for null before looking up a key.
     */
    private Map<Integer, String> successAutoText;
    private Map<Integer, String> failAutoText;
    private Map<Integer, String> successManuallyText;
    private Map<Integer, String> failManuallyText;
    private Map<Integer, String> manuallyGuideText;
    private String productName;
    /**
     * The scene's permission types as numbers. getPermissions returns the very array passed to
     * setPermissions, so changing an element changes the rule.
     */
    private int[] permissions;

    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public void setAccessibilityServiceName(String accessibilityServiceName) { this.accessibilityServiceName = accessibilityServiceName; }
    public void setDescription(String description) { this.description = description; }
    public void setMiuiSummary(String miuiSummary) { this.miuiSummary = miuiSummary; }
    public HashMap<String, String> getProductSpec() { return productSpec; }
    public void setProductSpec(HashMap<String, String> productSpec) { this.productSpec = productSpec; }
    public void setNeedScan(int needScan) { this.needScan = needScan; }
    public int getNeedUi() { return needUi; }
    public void setNeedUi(int needUi) { this.needUi = needUi; }
    public void setScanProgressText(String scanProgressText) { this.scanProgressText = scanProgressText; }
    public void setScanProgressSubText(String scanProgressSubText) { this.scanProgressSubText = scanProgressSubText; }
    public void setFixProgressText(String fixProgressText) { this.fixProgressText = fixProgressText; }
    public void setFixProgressSubText(String fixProgressSubText) { this.fixProgressSubText = fixProgressSubText; }
    public String getProblemTitle() { return problemTitle; }
    public void setProblemTitle(String problemTitle) { this.problemTitle = problemTitle; }
    public void setProblemSubTitle(String problemSubTitle) { this.problemSubTitle = problemSubTitle; }
    public void setProblemTitleManually(String problemTitleManually) { this.problemTitleManually = problemTitleManually; }
    public void setProblemSubTitleManually(String problemSubTitleManually) { this.problemSubTitleManually = problemSubTitleManually; }
    public void setProblemItemTitleManually(String problemItemTitleManually) { this.problemItemTitleManually = problemItemTitleManually; }
    public void setProblemButtonText(String problemButtonText) { this.problemButtonText = problemButtonText; }
    public void setProblemButtonTextManually(String problemButtonTextManually) { this.problemButtonTextManually = problemButtonTextManually; }
    public void setSuccessTitle(String successTitle) { this.successTitle = successTitle; }
    public void setSuccessSubTitle(String successSubTitle) { this.successSubTitle = successSubTitle; }
    public void setSuccessButtonText(String successButtonText) { this.successButtonText = successButtonText; }
    public void setFailTitle(String failTitle) { this.failTitle = failTitle; }
    public void setFailSubTitle(String failSubTitle) { this.failSubTitle = failSubTitle; }
    public void setFailButtonText(String failButtonText) { this.failButtonText = failButtonText; }
    public void setSuccessAutoText(Map<Integer, String> successAutoText) { this.successAutoText = successAutoText; }
    public void setFailAutoText(Map<Integer, String> failAutoText) { this.failAutoText = failAutoText; }
    public void setSuccessManuallyText(Map<Integer, String> successManuallyText) { this.successManuallyText = successManuallyText; }
    public void setFailManuallyText(Map<Integer, String> failManuallyText) { this.failManuallyText = failManuallyText; }
    public Map<Integer, String> getManuallyGuideText() { return manuallyGuideText; }
    public void setManuallyGuideText(Map<Integer, String> manuallyGuideText) { this.manuallyGuideText = manuallyGuideText; }
    public void setProductName(String productName) { this.productName = productName; }
    public int[] getPermissions() { return permissions; }
    public void setPermissions(int[] permissions) { this.permissions = permissions; }
}
