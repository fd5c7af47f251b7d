/*
 * Loads the bundled scenes_config.json asset, picks the scene entry whose scene_id equals the
 * constructor's sceneId, and copies its texts, flags and product spec into a new SceneRule.
 * loadRules opens the asset and hands it to parseRuleStream, which runs findSceneObject, then
 * readSceneFields (which starts with readTextFields), then parsePermissions on request_permissions
 * and again on each rom_items entry that matchesRomId accepts. Each parsePermissions call that
 * finds an array replaces the rule's permissions, so the last one wins. Permission output also
 * depends on the shared static RomMatchHelper.permissionMap and permissionList.
 */
package rom.scene.config;

import android.content.res.AssetManager;

import com.test.rommatch.entity.PermissionPoint;
import com.test.rommatch.util.RomMatchHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.progress.overlay.Logger;
import app.rom.scene.core.model.rule.SceneRule;
import app.progress.overlay.StreamUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneConfigParser {

    private final String tag = SceneConfigParser.class.getSimpleName();

    /**
     * Both ids are fixed at construction: sceneId picks the scene entry, and romId picks rom_items
     * entries and the permission array key.
     */
    private int sceneId;
    private int romId;

    public SceneConfigParser(int sceneId, int romId) {
        this.sceneId = sceneId;
        this.romId = romId;
    }

    /**
     * Returns null when the asset cannot be opened or any read or JSON error occurs, and the
     * stream is closed in every case. If the file parses but no scene matches, the result is a
     * SceneRule holding at most the version.
     */
    public SceneRule loadRules() {
        SceneRule rule = null;
        InputStream stream = null;
        try {
            stream = openRuleAsset();
            if (stream != null) {
                // rule is assigned only after parsing finishes, so an exception midway leaves it
                // null rather than half filled.
                rule = parseRuleStream(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(tag," parseRuleFile openRuleFile fail");
        }finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return rule;
    }

    /**
     * Throws on malformed JSON or wrongly typed values so that loadRules can turn any such error
     * into a null result.
     */
    private SceneRule parseRuleStream(InputStream stream) throws IOException, JSONException {
        SceneRule rule = new SceneRule();
        String text = StreamUtils.readToString(stream);
        JSONObject json = new JSONObject(text);
        if (json.has("version")) {
            rule.setVersion(json.getInt("version"));
        }
        if (json.has("scene_items")) {
            // Without a matching scene, none of the scene fields or permissions below are set.
            JSONObject scene = findSceneObject(json.getJSONArray("scene_items"),sceneId);
            if (scene != null) {
                readSceneFields(rule, scene);
                if (scene.has("request_permissions")) {
                    parsePermissions(rule, scene.getJSONObject("request_permissions"));
                }
                // Runs after request_permissions, so permissions from a matching ROM item
                // overwrite the scene-level ones.
                if (scene.has("rom_items")){
                    JSONArray romJsonArray =  scene.getJSONArray("rom_items");
                    if (romJsonArray != null){
                        for(int i = 0; i< romJsonArray.length(); i++) {
                            JSONObject romItem = romJsonArray.getJSONObject(i);
                            if (romItem != null && matchesRomId(romItem)){
                                parsePermissions(rule, romItem);
                            }
                        }
                    }
                }
            }
        }
        return rule;
    }

    /**
     * Swallows the open failure and returns null, so loadRules returns null without reaching its
     * own log line.
     */
    private InputStream openRuleAsset() {
        AssetManager assetManager = RomMatchHelper.getInstance().getContext().getResources().getAssets();
        InputStream stream = null;
        try {
            stream = assetManager.open("scenes_config.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Returns the first entry whose id matches. An entry without scene_id counts as id 0, so for
     * [{scene_id:3},{}] and sceneId 0 the second entry is returned.
     */
    private JSONObject findSceneObject(JSONArray jsonArray, int sceneId) throws JSONException {
        if (jsonArray == null) return null;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null){
                int curId = jsonObject.has("scene_id")?jsonObject.getInt("scene_id"):0;
                if (curId == sceneId){
                    return jsonObject;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing for a null scene; otherwise text fields are read first, then the optional keys
     * below, and need_ui is always set.
     */
    private void readSceneFields(SceneRule rule, JSONObject sceneObject) throws JSONException {
        if (sceneObject == null) return;
        readTextFields(rule, sceneObject);
        if (sceneObject.has("accessibility_service_name")){

            rule.setAccessibilityServiceName(sceneObject.getString("accessibility_service_name"));
        }
        if (sceneObject.has("description")){
            rule.setDescription(sceneObject.getString("description"));
        }
        if (sceneObject.has("miui_summary")){
            rule.setMiuiSummary(sceneObject.getString("miui_summary"));
        }

        // The map is built only when the key exists, otherwise the rule's product spec stays
        // unset; an entry needs both key and value or it is skipped.
        if (sceneObject.has("product_spec")) {
            HashMap<String, String> productSpec = new HashMap<>();
            JSONArray productArray = sceneObject.getJSONArray("product_spec");
            if (productArray != null) {
                for(int i = 0; i < productArray.length(); i++) {
                    JSONObject element = productArray.getJSONObject(i);
                    if (element != null && element.has("key") && element.has("value")) {
                        // For these three keys the configured value is ignored and the device
                        // value from RomMatchHelper is stored instead; a repeated key keeps its
                        // last value.
                        if (element.getString("key").equals("product_name") ) {
                            productSpec.put(element.getString("key"), RomMatchHelper.getProductName());
                        } else if (element.getString("key").equals("new_product_data") || element.getString("key").equals("new_product_extra")) {
                            productSpec.put(element.getString("key"), RomMatchHelper.getNewProductData());
                        } else {
                            productSpec.put(element.getString("key"), element.getString("value"));
                        }
                    }
                }
            }
            rule.setProductSpec(productSpec);
        }
        if (sceneObject.has("need_scan")){
            rule.setNeedScan(sceneObject.getInt("need_scan"));
        }
        // need_ui defaults to 1 when missing, while need_scan is left untouched when missing.
        int needUi = sceneObject.has("need_ui")? sceneObject.getInt("need_ui"):1;
        rule.setNeedUi(needUi);
    }

    /**
     * Each key is optional and a missing one leaves that setter uncalled; a present key holding
     * the wrong type throws JSONException.
     */
    private void readTextFields(SceneRule rule, JSONObject scene) throws JSONException {
        if (scene.has("scan_progress_text")) {
            rule.setScanProgressText(scene.getString("scan_progress_text"));
        }
        if (scene.has("scan_progress_sub_text")) {
            rule.setScanProgressSubText(scene.getString("scan_progress_sub_text"));
        }
        if (scene.has("fix_progress_text")) {
            rule.setFixProgressText(scene.getString("fix_progress_text"));
        }
        if (scene.has("fix_progress_sub_text")) {
            rule.setFixProgressSubText(scene.getString("fix_progress_sub_text"));
        }
        if (scene.has("problem_title")) {
            rule.setProblemTitle(scene.getString("problem_title"));
        }
        if (scene.has("problem_sub_title")) {
            rule.setProblemSubTitle(scene.getString("problem_sub_title"));
        }
        if (scene.has("problem_title_manually")) {
            rule.setProblemTitleManually(scene.getString("problem_title_manually"));
        }
        if (scene.has("problem_sub_title_manually")) {
            rule.setProblemSubTitleManually(scene.getString("problem_sub_title_manually"));
        }
        if (scene.has("problem_item_title_manually")) {
            rule.setProblemItemTitleManually(scene.getString("problem_item_title_manually"));
        }
        if (scene.has("problem_button_text")) {
            rule.setProblemButtonText(scene.getString("problem_button_text"));
        }
        if (scene.has("problem_button_text_manually")) {
            rule.setProblemButtonTextManually(scene.getString("problem_button_text_manually"));
        }
        if (scene.has("success_title")) {
            rule.setSuccessTitle(scene.getString("success_title"));
        }
        if (scene.has("success_sub_title")) {
            rule.setSuccessSubTitle(scene.getString("success_sub_title"));
        }
        if (scene.has("success_button_text")) {
            rule.setSuccessButtonText(scene.getString("success_button_text"));
        }
        if (scene.has("fail_title")) {
            rule.setFailTitle(scene.getString("fail_title"));
        }
        if (scene.has("fail_sub_title")) {
            rule.setFailSubTitle(scene.getString("fail_sub_title"));
        }
        if (scene.has("fail_button_text")) {
            rule.setFailButtonText(scene.getString("fail_button_text"));
        }
        if (scene.has("success_auto_text")) {
            rule.setSuccessAutoText(parseIdTextMap(scene.getJSONArray("success_auto_text")));
        }
        if (scene.has("fail_auto_text")) {
            rule.setFailAutoText(parseIdTextMap(scene.getJSONArray("fail_auto_text")));
        }
        if (scene.has("success_manually_text")) {
            rule.setSuccessManuallyText(parseIdTextMap(scene.getJSONArray("success_manually_text")));
        }
        if (scene.has("fail_manually_text")) {
            rule.setFailManuallyText(parseIdTextMap(scene.getJSONArray("fail_manually_text")));
        }
        if (scene.has("manually_guide_text")) {
            rule.setManuallyGuideText(parseIdTextMap(scene.getJSONArray("manually_guide_text")));
        }
        // Only the key's presence counts; its configured value is never read.
        if (scene.has("product_name")) {
            rule.setProductName(RomMatchHelper.getProductName());
        }
    }

    /**
     * Entries missing id or text are skipped, and a repeated id keeps the later text, e.g.
     * [{id:1,text:"a"},{id:1,text:"b"}] gives {1:"b"}.
     */
    private Map<Integer, String> parseIdTextMap(JSONArray array) throws JSONException {
        if (array == null) return null;
        Map<Integer, String> map = new HashMap<Integer, String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            if (entry.has("id") && entry.has("text")) {
                map.put(entry.getInt("id"), entry.getString("text"));
            }
        }
        return map;
    }

    /**
     * True only when rom_ids exists and one of its elements equals romId; a non-numeric element
     * throws and makes loadRules return null.
     */
    private boolean matchesRomId(JSONObject romItem) throws JSONException {
        if (!romItem.has("rom_ids")) {
            return false;
        }
        JSONArray romIds = romItem.getJSONArray("rom_ids");
        if (romIds == null) {
            return false;
        }
        for (int i = 0; i < romIds.length(); i++) {
            int value = romIds.getInt(i);
            if (value == romId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the array under the decimal text of romId, e.g. romId 5 reads key "5", and falls
     * back to default_permissions. When neither exists, the rule's current permissions are kept.
     */
    private void parsePermissions(SceneRule rule,JSONObject permissionsSource) throws JSONException {
        if (permissionsSource == null) return;
        JSONArray permissionArray = null;
        if (permissionsSource.has(String.valueOf(romId))){
            permissionArray = permissionsSource.getJSONArray(String.valueOf(romId));
        } else if (permissionsSource.has("default_permissions")){
            permissionArray = permissionsSource.getJSONArray("default_permissions");
        }
        if (permissionArray == null) return;
        // Already matched permission points take precedence over the configured ids
        HashMap<Integer, PermissionPoint> allPoints = RomMatchHelper.permissionMap;
        // With no matched points, the configured ids are copied in order, e.g. [3,7] becomes
        // {3,7}.
        if (allPoints.isEmpty()) {
            int[] types = new int[permissionArray.length()];
            for (int i = 0; i < permissionArray.length(); i++) {
                types[i] = permissionArray.getInt(i);
            }
            rule.setPermissions(types);
        } else {
            // The array length comes from permissionMap while the types come from permissionList
            // in its iteration order, so the configured array is used only to decide that this
            // branch runs.
            int[] types = new int[allPoints.size()];
            int i = 0;
            for (Iterator<PermissionPoint> iterator = RomMatchHelper.permissionList.iterator(); iterator.hasNext(); ++i) {
                PermissionPoint point = iterator.next();
                types[i] = point.getType();
            }
            rule.setPermissions(types);
        }
    }
}
