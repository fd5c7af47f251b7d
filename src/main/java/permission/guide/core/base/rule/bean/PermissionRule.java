package permission.guide.core.base.rule.bean;

import java.util.List;

/** One permission rule of the repair list: its type, a fixed guide code (0: none) and guide HTML. */
public class PermissionRule {
    private int type;
    private int guideCode;
    private List<String> guideHtml;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getGuideCode() { return guideCode; }
    public void setGuideCode(int guideCode) { this.guideCode = guideCode; }
    public List<String> getGuideHtml() { return guideHtml; }
    public void setGuideHtml(List<String> guideHtml) { this.guideHtml = guideHtml; }
}
