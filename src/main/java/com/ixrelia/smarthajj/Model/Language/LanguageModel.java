/*
 * Backend reply that holds the selectable languages next to status and message.
 */
package com.ixrelia.smarthajj.Model.Language;

import com.ixrelia.smarthajj.Model.GlobalModel;

import java.util.List;

public class LanguageModel extends GlobalModel {
    public List<LanguageData> items;
}
