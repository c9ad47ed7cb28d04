/*
 * Collects unrelated static helpers and shared constants in one class: two binary searches over
 * sorted primitive prefixes, a routine that drops database triggers by name prefix, a
 * JSON-and-regex lookup that picks an effective ad unit id, and a Poly1305 authenticator built on
 * two little-endian byte helpers. It also holds a large set of fixed attribute-id arrays and a few
 * zero-length arrays meant for sharing. The class declares no instance fields, so the instances it
 * creates differ only by identity while serving several interfaces: default entries, components,
 * request objects and an AES-GCM-SIV key template all come from methods on the same object.
 * poly1305Mac depends on readLittleEndianLong and writeLittleEndianInt for every read and write of
 * key, block and tag bytes. findEffectiveAdUnitId delegates each include or exclude test to
 * hasRegexMatch, which reads a shared flag store for every pattern it compiles.
 */
package app.util;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.internal.ads.fh0;
import com.google.android.gms.internal.ads.gz1;
import com.google.android.gms.internal.ads.l22;
import com.google.android.gms.internal.ads.lj0;
import com.google.android.gms.internal.ads.m22;
import com.google.android.gms.internal.ads.oj;
import com.google.android.gms.internal.ads.qj0;
import com.google.android.gms.internal.ads.uc0;
import com.google.android.gms.internal.ads.uw1;
import com.google.android.gms.internal.ads.uy1;
import com.google.android.gms.internal.ads.vw1;
import com.google.android.gms.internal.ads.vy1;
import com.google.android.gms.internal.ads.wa0;
import com.google.android.gms.internal.ads.ww1;
import com.google.android.gms.internal.ads.x52;
import com.google.android.gms.internal.ads.xl0;
import com.google.android.gms.internal.ads.y32;
import com.google.android.gms.internal.ads.z12;
import com.google.android.gms.internal.ads.zj;

import adsconfig.AdsFlags;
import adsruntime.AdsRuntime;
import checks.Preconditions;
import collections.BuildableSet;
import components.ComponentCreator;
import components.ComponentLookup;
import app.database.SupportDatabase;
import database.SupportQuery;
import feature.FeatureDependency;
import featureimpl.FeatureComponent;
import functions.Callback;
import kotlinx.coroutines.internal.Symbol;
import loader.UrlRequest;
import model.DefaultEntry;
import model.EmptyState;
import providers.ValueProvider;
import resources.Closeables;
import source.SourceSpec;
import sqlite.SqlDatabase;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Without instance fields, no method below reads or writes per-object state, so any instance of
 * this class can stand in for any other and calls from several threads share nothing through the
 * object itself.
 */
public class CommonUtils implements RequestFactory, qj0, vy1, ComponentCreator, ValueProvider
{
    /**
     * Non-final and never assigned in this class, so it holds null until code elsewhere stores an
     * instance in it.
     */
    public static CommonUtils instance;
    /**
     * Each marker is one object created at class load; code that checks for it can only succeed
     * when it compares against this same reference, since a second Symbol built with the same text
     * is a different object.
     */
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    /**
     * Several separate instances of this stateless class are created at class load; because they
     * carry no data, the only thing that tells them apart is reference identity, so code that
     * compares them with == depends on which field it took the object from.
     */
    public static final CommonUtils defaultHelper = new CommonUtils();
    public static final CommonUtils fallbackHelper = new CommonUtils();
    /**
     * Each object here is built once, when the class is first loaded, with the argument shown, and
     * every caller that reads the field shares that single object for the life of the process.
     */
    public static final uc0 executorOne = new uc0(1);
    public static final xl0 executorTwo = new xl0(1);
    public static final wa0 executorThree = new wa0(4);
    public static final xl0 executorFour = new xl0(2);
    public static final lj0 executorFive = new lj0();
    public static final CommonUtils sharedHelper = new CommonUtils();
    public static final CommonUtils alternateHelper = new CommonUtils();
    /**
     * Each attribute array lists resource ids in a fixed order, mixing ids from the platform's
     * android.R.attr with ids from two other R.attr classes; a position in the array identifies
     * one attribute, so inserting, removing or reordering an entry shifts every later position for
     * any code that indexes results by position.
     */
    public static final int[] actionBarAttrs = {com.applovin.sdk.R.attr.background, com.applovin.sdk.R.attr.backgroundSplit,
            com.applovin.sdk.R.attr.backgroundStacked, com.applovin.sdk.R.attr.contentInsetEnd,
            com.applovin.sdk.R.attr.contentInsetEndWithActions, com.applovin.sdk.R.attr.contentInsetLeft,
            com.applovin.sdk.R.attr.contentInsetRight, com.applovin.sdk.R.attr.contentInsetStart,
            com.applovin.sdk.R.attr.contentInsetStartWithNavigation, com.applovin.sdk.R.attr.customNavigationLayout,
            com.applovin.sdk.R.attr.displayOptions, com.applovin.sdk.R.attr.divider, com.applovin.sdk.R.attr.elevation,
            com.applovin.sdk.R.attr.height, com.applovin.sdk.R.attr.hideOnContentScroll,
            com.applovin.sdk.R.attr.homeAsUpIndicator, com.applovin.sdk.R.attr.homeLayout, com.applovin.sdk.R.attr.icon,
            com.applovin.sdk.R.attr.indeterminateProgressStyle, com.applovin.sdk.R.attr.itemPadding,
            com.applovin.sdk.R.attr.logo, com.applovin.sdk.R.attr.navigationMode, com.applovin.sdk.R.attr.popupTheme,
            com.applovin.sdk.R.attr.progressBarPadding, com.applovin.sdk.R.attr.progressBarStyle,
            com.applovin.sdk.R.attr.subtitle, com.applovin.sdk.R.attr.subtitleTextStyle, com.applovin.sdk.R.attr.title,
            com.applovin.sdk.R.attr.titleTextStyle};
    /**
     * Single-entry arrays like this one still follow the same rule: position 0 is the only valid
     * index into results read with this array.
     */
    public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
    public static final int[] actionMenuItemViewAttrs = {android.R.attr.minWidth};
    public static final int[] actionModeAttrs = {com.applovin.sdk.R.attr.background, com.applovin.sdk.R.attr.backgroundSplit,
            com.applovin.sdk.R.attr.closeItemLayout, com.applovin.sdk.R.attr.height,
            com.applovin.sdk.R.attr.subtitleTextStyle, com.applovin.sdk.R.attr.titleTextStyle};
    public static final int[] alertDialogAttrs = {android.R.attr.layout, com.applovin.sdk.R.attr.buttonIconDimen,
            com.applovin.sdk.R.attr.buttonPanelSideLayout, com.applovin.sdk.R.attr.listItemLayout,
            com.applovin.sdk.R.attr.listLayout, com.applovin.sdk.R.attr.multiChoiceItemLayout,
            com.applovin.sdk.R.attr.showTitle, com.applovin.sdk.R.attr.singleChoiceItemLayout};
    public static final int[] imageViewAttrs = {android.R.attr.src, com.applovin.sdk.R.attr.srcCompat, com.applovin.sdk.R.attr.tint,
            com.applovin.sdk.R.attr.tintMode};
    public static final int[] seekBarAttrs = {android.R.attr.thumb, com.applovin.sdk.R.attr.tickMark,
            com.applovin.sdk.R.attr.tickMarkTint, com.applovin.sdk.R.attr.tickMarkTintMode};
    /**
     * The platform drawable attributes appear here with left and right ids ahead of start and end
     * ids, and that order fixes their positions in this array.
     */
    public static final int[] textHelperAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * Entries from the platform, the second R.attr class and the app's own R.attr class are
     * interleaved, so the position of an entry does not tell which class it came from; check the
     * full expression before moving anything.
     */
    public static final int[] textViewAttrs = {android.R.attr.textAppearance, com.applovin.sdk.R.attr.autoSizeMaxTextSize,
            com.applovin.sdk.R.attr.autoSizeMinTextSize, com.applovin.sdk.R.attr.autoSizePresetSizes,
            com.applovin.sdk.R.attr.autoSizeStepGranularity, com.applovin.sdk.R.attr.autoSizeTextType,
            com.applovin.sdk.R.attr.drawableBottomCompat, com.applovin.sdk.R.attr.drawableEndCompat,
            com.applovin.sdk.R.attr.drawableLeftCompat, com.applovin.sdk.R.attr.drawableRightCompat,
            com.applovin.sdk.R.attr.drawableStartCompat, com.applovin.sdk.R.attr.drawableTint,
            com.applovin.sdk.R.attr.drawableTintMode, com.applovin.sdk.R.attr.drawableTopCompat,
            sticker.wastickerapps.animated.R.attr.emojiCompatEnabled, com.applovin.sdk.R.attr.firstBaselineToTopHeight,
            com.applovin.sdk.R.attr.fontFamily, com.applovin.sdk.R.attr.fontVariationSettings,
            com.applovin.sdk.R.attr.lastBaselineToBottomHeight, com.applovin.sdk.R.attr.lineHeight,
            com.applovin.sdk.R.attr.textAllCaps, com.applovin.sdk.R.attr.textLocale};
    /**
     * The two platform window attributes sit at positions 0 and 1, ahead of every library
     * attribute; any code relying on those two positions breaks if a new id is inserted at the
     * front.
     */
    public static final int[] themeAttrs = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            com.applovin.sdk.R.attr.actionBarDivider, com.applovin.sdk.R.attr.actionBarItemBackground,
            com.applovin.sdk.R.attr.actionBarPopupTheme, com.applovin.sdk.R.attr.actionBarSize,
            com.applovin.sdk.R.attr.actionBarSplitStyle, com.applovin.sdk.R.attr.actionBarStyle,
            com.applovin.sdk.R.attr.actionBarTabBarStyle, com.applovin.sdk.R.attr.actionBarTabStyle,
            com.applovin.sdk.R.attr.actionBarTabTextStyle, com.applovin.sdk.R.attr.actionBarTheme,
            com.applovin.sdk.R.attr.actionBarWidgetTheme, com.applovin.sdk.R.attr.actionButtonStyle,
            com.applovin.sdk.R.attr.actionDropDownStyle, com.applovin.sdk.R.attr.actionMenuTextAppearance,
            com.applovin.sdk.R.attr.actionMenuTextColor, com.applovin.sdk.R.attr.actionModeBackground,
            com.applovin.sdk.R.attr.actionModeCloseButtonStyle,
            sticker.wastickerapps.animated.R.attr.actionModeCloseContentDescription,
            com.applovin.sdk.R.attr.actionModeCloseDrawable, com.applovin.sdk.R.attr.actionModeCopyDrawable,
            com.applovin.sdk.R.attr.actionModeCutDrawable, com.applovin.sdk.R.attr.actionModeFindDrawable,
            com.applovin.sdk.R.attr.actionModePasteDrawable, com.applovin.sdk.R.attr.actionModePopupWindowStyle,
            com.applovin.sdk.R.attr.actionModeSelectAllDrawable, com.applovin.sdk.R.attr.actionModeShareDrawable,
            com.applovin.sdk.R.attr.actionModeSplitBackground, com.applovin.sdk.R.attr.actionModeStyle,
            sticker.wastickerapps.animated.R.attr.actionModeTheme, com.applovin.sdk.R.attr.actionModeWebSearchDrawable,
            com.applovin.sdk.R.attr.actionOverflowButtonStyle, com.applovin.sdk.R.attr.actionOverflowMenuStyle,
            com.applovin.sdk.R.attr.activityChooserViewStyle, com.applovin.sdk.R.attr.alertDialogButtonGroupStyle,
            com.applovin.sdk.R.attr.alertDialogCenterButtons, com.applovin.sdk.R.attr.alertDialogStyle,
            com.applovin.sdk.R.attr.alertDialogTheme, com.applovin.sdk.R.attr.autoCompleteTextViewStyle,
            com.applovin.sdk.R.attr.borderlessButtonStyle, com.applovin.sdk.R.attr.buttonBarButtonStyle,
            com.applovin.sdk.R.attr.buttonBarNegativeButtonStyle, com.applovin.sdk.R.attr.buttonBarNeutralButtonStyle,
            com.applovin.sdk.R.attr.buttonBarPositiveButtonStyle, com.applovin.sdk.R.attr.buttonBarStyle,
            com.applovin.sdk.R.attr.buttonStyle, com.applovin.sdk.R.attr.buttonStyleSmall,
            com.applovin.sdk.R.attr.checkboxStyle, com.applovin.sdk.R.attr.checkedTextViewStyle,
            com.applovin.sdk.R.attr.colorAccent, com.applovin.sdk.R.attr.colorBackgroundFloating,
            com.applovin.sdk.R.attr.colorButtonNormal, com.applovin.sdk.R.attr.colorControlActivated,
            com.applovin.sdk.R.attr.colorControlHighlight, com.applovin.sdk.R.attr.colorControlNormal,
            com.applovin.sdk.R.attr.colorError, com.applovin.sdk.R.attr.colorPrimary,
            com.applovin.sdk.R.attr.colorPrimaryDark, com.applovin.sdk.R.attr.colorSwitchThumbNormal,
            com.applovin.sdk.R.attr.controlBackground, com.applovin.sdk.R.attr.dialogCornerRadius,
            com.applovin.sdk.R.attr.dialogPreferredPadding, com.applovin.sdk.R.attr.dialogTheme,
            com.applovin.sdk.R.attr.dividerHorizontal, com.applovin.sdk.R.attr.dividerVertical,
            com.applovin.sdk.R.attr.dropDownListViewStyle, com.applovin.sdk.R.attr.dropdownListPreferredItemHeight,
            com.applovin.sdk.R.attr.editTextBackground, com.applovin.sdk.R.attr.editTextColor,
            com.applovin.sdk.R.attr.editTextStyle, com.applovin.sdk.R.attr.homeAsUpIndicator,
            com.applovin.sdk.R.attr.imageButtonStyle, com.applovin.sdk.R.attr.listChoiceBackgroundIndicator,
            com.applovin.sdk.R.attr.listChoiceIndicatorMultipleAnimated,
            com.applovin.sdk.R.attr.listChoiceIndicatorSingleAnimated, com.applovin.sdk.R.attr.listDividerAlertDialog,
            com.applovin.sdk.R.attr.listMenuViewStyle, com.applovin.sdk.R.attr.listPopupWindowStyle,
            com.applovin.sdk.R.attr.listPreferredItemHeight, com.applovin.sdk.R.attr.listPreferredItemHeightLarge,
            com.applovin.sdk.R.attr.listPreferredItemHeightSmall, com.applovin.sdk.R.attr.listPreferredItemPaddingEnd,
            com.applovin.sdk.R.attr.listPreferredItemPaddingLeft, com.applovin.sdk.R.attr.listPreferredItemPaddingRight,
            com.applovin.sdk.R.attr.listPreferredItemPaddingStart, com.applovin.sdk.R.attr.panelBackground,
            com.applovin.sdk.R.attr.panelMenuListTheme, com.applovin.sdk.R.attr.panelMenuListWidth,
            com.applovin.sdk.R.attr.popupMenuStyle, com.applovin.sdk.R.attr.popupWindowStyle,
            com.applovin.sdk.R.attr.radioButtonStyle, com.applovin.sdk.R.attr.ratingBarStyle,
            com.applovin.sdk.R.attr.ratingBarStyleIndicator, com.applovin.sdk.R.attr.ratingBarStyleSmall,
            com.applovin.sdk.R.attr.searchViewStyle, com.applovin.sdk.R.attr.seekBarStyle,
            com.applovin.sdk.R.attr.selectableItemBackground,
            com.applovin.sdk.R.attr.selectableItemBackgroundBorderless,
            com.applovin.sdk.R.attr.spinnerDropDownItemStyle, com.applovin.sdk.R.attr.spinnerStyle,
            com.applovin.sdk.R.attr.switchStyle, com.applovin.sdk.R.attr.textAppearanceLargePopupMenu,
            com.applovin.sdk.R.attr.textAppearanceListItem, com.applovin.sdk.R.attr.textAppearanceListItemSecondary,
            com.applovin.sdk.R.attr.textAppearanceListItemSmall, com.applovin.sdk.R.attr.textAppearancePopupMenuHeader,
            com.applovin.sdk.R.attr.textAppearanceSearchResultSubtitle,
            com.applovin.sdk.R.attr.textAppearanceSearchResultTitle,
            com.applovin.sdk.R.attr.textAppearanceSmallPopupMenu, com.applovin.sdk.R.attr.textColorAlertDialogListItem,
            com.applovin.sdk.R.attr.textColorSearchUrl, com.applovin.sdk.R.attr.toolbarNavigationButtonStyle,
            com.applovin.sdk.R.attr.toolbarStyle, com.applovin.sdk.R.attr.tooltipForegroundColor,
            com.applovin.sdk.R.attr.tooltipFrameBackground, com.applovin.sdk.R.attr.viewInflaterClass,
            com.applovin.sdk.R.attr.windowActionBar, com.applovin.sdk.R.attr.windowActionBarOverlay,
            com.applovin.sdk.R.attr.windowActionModeOverlay, com.applovin.sdk.R.attr.windowFixedHeightMajor,
            com.applovin.sdk.R.attr.windowFixedHeightMinor, com.applovin.sdk.R.attr.windowFixedWidthMajor,
            com.applovin.sdk.R.attr.windowFixedWidthMinor, com.applovin.sdk.R.attr.windowMinWidthMajor,
            com.applovin.sdk.R.attr.windowMinWidthMinor, com.applovin.sdk.R.attr.windowNoTitle};
    public static final int[] buttonBarLayoutAttrs = {com.applovin.sdk.R.attr.allowStacking};
    /**
     * Apart from the platform checkMark id at position 0, every entry here comes from the app's
     * own R.attr class.
     */
    public static final int[] checkedTextViewAttrs = {android.R.attr.checkMark, sticker.wastickerapps.animated.R.attr.checkMarkCompat,
            sticker.wastickerapps.animated.R.attr.checkMarkTint,
            sticker.wastickerapps.animated.R.attr.checkMarkTintMode};
    public static final int[] compoundButtonAttrs = {android.R.attr.button, com.applovin.sdk.R.attr.buttonCompat,
            com.applovin.sdk.R.attr.buttonTint, com.applovin.sdk.R.attr.buttonTintMode};
    public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.applovin.sdk.R.attr.divider,
            com.applovin.sdk.R.attr.dividerPadding, com.applovin.sdk.R.attr.measureWithLargestChild,
            com.applovin.sdk.R.attr.showDividers};
    public static final int[] listPopupWindowAttrs = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    public static final int[] menuGroupAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    public static final int[] menuItemAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            com.applovin.sdk.R.attr.actionLayout, com.applovin.sdk.R.attr.actionProviderClass,
            com.applovin.sdk.R.attr.actionViewClass, com.applovin.sdk.R.attr.alphabeticModifiers,
            com.applovin.sdk.R.attr.contentDescription, com.applovin.sdk.R.attr.iconTint,
            com.applovin.sdk.R.attr.iconTintMode, com.applovin.sdk.R.attr.numericModifiers,
            com.applovin.sdk.R.attr.showAsAction, com.applovin.sdk.R.attr.tooltipText};
    public static final int[] menuViewAttrs = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            com.applovin.sdk.R.attr.preserveIconSpacing, com.applovin.sdk.R.attr.subMenuArrow};
    public static final int[] popupWindowAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            com.applovin.sdk.R.attr.overlapAnchor};
    public static final int[] recycleListViewAttrs = {com.applovin.sdk.R.attr.paddingBottomNoButtons,
            com.applovin.sdk.R.attr.paddingTopNoTitle};
    public static final int[] searchViewAttrs = {android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth,
            android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions,
            sticker.wastickerapps.animated.R.attr.animateMenuItems,
            sticker.wastickerapps.animated.R.attr.animateNavigationIcon,
            sticker.wastickerapps.animated.R.attr.autoShowKeyboard, com.applovin.sdk.R.attr.closeIcon,
            com.applovin.sdk.R.attr.commitIcon, com.applovin.sdk.R.attr.defaultQueryHint,
            com.applovin.sdk.R.attr.goIcon, sticker.wastickerapps.animated.R.attr.headerLayout,
            sticker.wastickerapps.animated.R.attr.hideNavigationIcon, com.applovin.sdk.R.attr.iconifiedByDefault,
            com.applovin.sdk.R.attr.layout, com.applovin.sdk.R.attr.queryBackground, com.applovin.sdk.R.attr.queryHint,
            com.applovin.sdk.R.attr.searchHintIcon, com.applovin.sdk.R.attr.searchIcon,
            sticker.wastickerapps.animated.R.attr.searchPrefixText, com.applovin.sdk.R.attr.submitBackground,
            com.applovin.sdk.R.attr.suggestionRowLayout, sticker.wastickerapps.animated.R.attr.useDrawerArrowDrawable,
            com.applovin.sdk.R.attr.voiceIcon};
    public static final int[] spinnerAttrs = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, com.applovin.sdk.R.attr.popupTheme};
    /**
     * Holds the same sixteen ids in the same order as textAppearanceStyleAttrs, but as a separate
     * array object, so a change to one list is not reflected in the other.
     */
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.applovin.sdk.R.attr.fontFamily,
            com.applovin.sdk.R.attr.fontVariationSettings, com.applovin.sdk.R.attr.textAllCaps,
            com.applovin.sdk.R.attr.textLocale};
    public static final int[] toolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight,
            com.applovin.sdk.R.attr.buttonGravity, com.applovin.sdk.R.attr.collapseContentDescription,
            com.applovin.sdk.R.attr.collapseIcon, com.applovin.sdk.R.attr.contentInsetEnd,
            com.applovin.sdk.R.attr.contentInsetEndWithActions, com.applovin.sdk.R.attr.contentInsetLeft,
            com.applovin.sdk.R.attr.contentInsetRight, com.applovin.sdk.R.attr.contentInsetStart,
            com.applovin.sdk.R.attr.contentInsetStartWithNavigation, com.applovin.sdk.R.attr.logo,
            com.applovin.sdk.R.attr.logoDescription, com.applovin.sdk.R.attr.maxButtonHeight,
            com.applovin.sdk.R.attr.menu, com.applovin.sdk.R.attr.navigationContentDescription,
            com.applovin.sdk.R.attr.navigationIcon, com.applovin.sdk.R.attr.popupTheme,
            com.applovin.sdk.R.attr.subtitle, com.applovin.sdk.R.attr.subtitleTextAppearance,
            com.applovin.sdk.R.attr.subtitleTextColor, com.applovin.sdk.R.attr.title,
            com.applovin.sdk.R.attr.titleMargin, com.applovin.sdk.R.attr.titleMarginBottom,
            com.applovin.sdk.R.attr.titleMarginEnd, com.applovin.sdk.R.attr.titleMarginStart,
            com.applovin.sdk.R.attr.titleMarginTop, com.applovin.sdk.R.attr.titleMargins,
            com.applovin.sdk.R.attr.titleTextAppearance, com.applovin.sdk.R.attr.titleTextColor};
    public static final int[] viewAttrs = {android.R.attr.theme, android.R.attr.focusable, com.applovin.sdk.R.attr.paddingEnd,
            com.applovin.sdk.R.attr.paddingStart, com.applovin.sdk.R.attr.theme};
    public static final int[] viewBackgroundAttrs = {android.R.attr.background, com.applovin.sdk.R.attr.backgroundTint,
            com.applovin.sdk.R.attr.backgroundTintMode};
    public static final int[] viewStubAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * One EmptyState object shared by every reader of this field, created once at class load.
     */
    public static final EmptyState emptyState = new EmptyState();
    public static final CommonUtils reserveHelper = new CommonUtils();
    /**
     * Zero-length arrays have no elements to change, so one shared instance of each can be handed
     * out wherever an empty array is needed instead of allocating a new one.
     */
    public static final int[] emptyIntArray = new int[0];
    public static final long[] emptyLongArray = new long[0];
    public static final Object[] emptyObjectArray = new Object[0];
    /**
     * Mixes platform focus and keyboard-navigation ids with the app's own scroll-lift attributes;
     * the order again fixes each attribute's position.
     */
    public static final int[] appBarLayoutAttrs = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, com.applovin.sdk.R.attr.elevation,
            sticker.wastickerapps.animated.R.attr.expanded, sticker.wastickerapps.animated.R.attr.liftOnScroll,
            sticker.wastickerapps.animated.R.attr.liftOnScrollColor,
            sticker.wastickerapps.animated.R.attr.liftOnScrollTargetViewId,
            sticker.wastickerapps.animated.R.attr.statusBarForeground};
    public static final int[] appBarLayoutParamsAttrs = {sticker.wastickerapps.animated.R.attr.layout_scrollEffect,
            sticker.wastickerapps.animated.R.attr.layout_scrollFlags,
            sticker.wastickerapps.animated.R.attr.layout_scrollInterpolator};
    public static final int[] badgeAttrs = {sticker.wastickerapps.animated.R.attr.backgroundColor,
            sticker.wastickerapps.animated.R.attr.badgeGravity, sticker.wastickerapps.animated.R.attr.badgeHeight,
            sticker.wastickerapps.animated.R.attr.badgeRadius,
            sticker.wastickerapps.animated.R.attr.badgeShapeAppearance,
            sticker.wastickerapps.animated.R.attr.badgeShapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.badgeTextAppearance,
            sticker.wastickerapps.animated.R.attr.badgeTextColor,
            sticker.wastickerapps.animated.R.attr.badgeWidePadding, sticker.wastickerapps.animated.R.attr.badgeWidth,
            sticker.wastickerapps.animated.R.attr.badgeWithTextHeight,
            sticker.wastickerapps.animated.R.attr.badgeWithTextRadius,
            sticker.wastickerapps.animated.R.attr.badgeWithTextShapeAppearance,
            sticker.wastickerapps.animated.R.attr.badgeWithTextShapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.badgeWithTextWidth,
            sticker.wastickerapps.animated.R.attr.horizontalOffset,
            sticker.wastickerapps.animated.R.attr.horizontalOffsetWithText,
            sticker.wastickerapps.animated.R.attr.maxCharacterCount, sticker.wastickerapps.animated.R.attr.number,
            sticker.wastickerapps.animated.R.attr.offsetAlignmentMode,
            sticker.wastickerapps.animated.R.attr.verticalOffset,
            sticker.wastickerapps.animated.R.attr.verticalOffsetWithText};
    /**
     * The platform size and elevation ids come first, followed by the backgroundTint id and then
     * the app's behavior and inset attributes, all at fixed positions.
     */
    public static final int[] bottomSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.applovin.sdk.R.attr.backgroundTint, sticker.wastickerapps.animated.R.attr.behavior_draggable,
            sticker.wastickerapps.animated.R.attr.behavior_expandedOffset,
            sticker.wastickerapps.animated.R.attr.behavior_fitToContents,
            sticker.wastickerapps.animated.R.attr.behavior_halfExpandedRatio,
            sticker.wastickerapps.animated.R.attr.behavior_hideable,
            sticker.wastickerapps.animated.R.attr.behavior_peekHeight,
            sticker.wastickerapps.animated.R.attr.behavior_saveFlags,
            sticker.wastickerapps.animated.R.attr.behavior_significantVelocityThreshold,
            sticker.wastickerapps.animated.R.attr.behavior_skipCollapsed,
            sticker.wastickerapps.animated.R.attr.gestureInsetBottomIgnored,
            sticker.wastickerapps.animated.R.attr.marginLeftSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.marginRightSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.marginTopSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.paddingBottomSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.paddingLeftSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.paddingRightSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.paddingTopSystemWindowInsets,
            sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.shouldRemoveExpandedCorners};
    public static final int[] chipAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            sticker.wastickerapps.animated.R.attr.checkedIcon, sticker.wastickerapps.animated.R.attr.checkedIconEnabled,
            sticker.wastickerapps.animated.R.attr.checkedIconTint,
            sticker.wastickerapps.animated.R.attr.checkedIconVisible,
            sticker.wastickerapps.animated.R.attr.chipBackgroundColor,
            sticker.wastickerapps.animated.R.attr.chipCornerRadius,
            sticker.wastickerapps.animated.R.attr.chipEndPadding, sticker.wastickerapps.animated.R.attr.chipIcon,
            sticker.wastickerapps.animated.R.attr.chipIconEnabled, sticker.wastickerapps.animated.R.attr.chipIconSize,
            sticker.wastickerapps.animated.R.attr.chipIconTint, sticker.wastickerapps.animated.R.attr.chipIconVisible,
            sticker.wastickerapps.animated.R.attr.chipMinHeight,
            sticker.wastickerapps.animated.R.attr.chipMinTouchTargetSize,
            sticker.wastickerapps.animated.R.attr.chipStartPadding,
            sticker.wastickerapps.animated.R.attr.chipStrokeColor,
            sticker.wastickerapps.animated.R.attr.chipStrokeWidth,
            sticker.wastickerapps.animated.R.attr.chipSurfaceColor, com.applovin.sdk.R.attr.closeIcon,
            sticker.wastickerapps.animated.R.attr.closeIconEnabled,
            sticker.wastickerapps.animated.R.attr.closeIconEndPadding,
            sticker.wastickerapps.animated.R.attr.closeIconSize,
            sticker.wastickerapps.animated.R.attr.closeIconStartPadding,
            sticker.wastickerapps.animated.R.attr.closeIconTint, sticker.wastickerapps.animated.R.attr.closeIconVisible,
            sticker.wastickerapps.animated.R.attr.ensureMinTouchTargetSize,
            sticker.wastickerapps.animated.R.attr.hideMotionSpec, sticker.wastickerapps.animated.R.attr.iconEndPadding,
            sticker.wastickerapps.animated.R.attr.iconStartPadding, sticker.wastickerapps.animated.R.attr.rippleColor,
            sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.showMotionSpec, sticker.wastickerapps.animated.R.attr.textEndPadding,
            sticker.wastickerapps.animated.R.attr.textStartPadding};
    public static final int[] clockFaceAttrs = {sticker.wastickerapps.animated.R.attr.clockFaceBackgroundColor,
            sticker.wastickerapps.animated.R.attr.clockNumberTextColor};
    public static final int[] clockHandAttrs = {sticker.wastickerapps.animated.R.attr.clockHandColor,
            sticker.wastickerapps.animated.R.attr.materialCircleRadius,
            sticker.wastickerapps.animated.R.attr.selectorSize};
    public static final int[] extendedFabBehaviorAttrs = {sticker.wastickerapps.animated.R.attr.behavior_autoHide,
            sticker.wastickerapps.animated.R.attr.behavior_autoShrink};
    public static final int[] fabAttrs = {android.R.attr.enabled, com.applovin.sdk.R.attr.backgroundTint,
            com.applovin.sdk.R.attr.backgroundTintMode, sticker.wastickerapps.animated.R.attr.borderWidth,
            com.applovin.sdk.R.attr.elevation, sticker.wastickerapps.animated.R.attr.ensureMinTouchTargetSize,
            sticker.wastickerapps.animated.R.attr.fabCustomSize, sticker.wastickerapps.animated.R.attr.fabSize,
            sticker.wastickerapps.animated.R.attr.hideMotionSpec,
            sticker.wastickerapps.animated.R.attr.hoveredFocusedTranslationZ,
            sticker.wastickerapps.animated.R.attr.maxImageSize,
            sticker.wastickerapps.animated.R.attr.pressedTranslationZ,
            sticker.wastickerapps.animated.R.attr.rippleColor, sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.showMotionSpec,
            sticker.wastickerapps.animated.R.attr.useCompatPadding};
    public static final int[] fabBehaviorAttrs = {sticker.wastickerapps.animated.R.attr.behavior_autoHide};
    public static final int[] foregroundLayoutAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            sticker.wastickerapps.animated.R.attr.foregroundInsidePadding};
    public static final int[] autoCompleteAttrs = {android.R.attr.inputType, android.R.attr.popupElevation,
            sticker.wastickerapps.animated.R.attr.simpleItemLayout,
            sticker.wastickerapps.animated.R.attr.simpleItemSelectedColor,
            sticker.wastickerapps.animated.R.attr.simpleItemSelectedRippleColor,
            sticker.wastickerapps.animated.R.attr.simpleItems};
    public static final int[] materialButtonAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.backgroundTintMode,
            sticker.wastickerapps.animated.R.attr.cornerRadius, com.applovin.sdk.R.attr.elevation,
            com.applovin.sdk.R.attr.icon, sticker.wastickerapps.animated.R.attr.iconGravity,
            sticker.wastickerapps.animated.R.attr.iconPadding, sticker.wastickerapps.animated.R.attr.iconSize,
            com.applovin.sdk.R.attr.iconTint, com.applovin.sdk.R.attr.iconTintMode,
            sticker.wastickerapps.animated.R.attr.rippleColor, sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.strokeColor, sticker.wastickerapps.animated.R.attr.strokeWidth,
            sticker.wastickerapps.animated.R.attr.toggleCheckedStateOnClick};
    public static final int[] buttonToggleGroupAttrs = {android.R.attr.enabled, sticker.wastickerapps.animated.R.attr.checkedButton,
            sticker.wastickerapps.animated.R.attr.selectionRequired,
            sticker.wastickerapps.animated.R.attr.singleSelection};
    public static final int[] calendarAttrs = {android.R.attr.windowFullscreen,
            sticker.wastickerapps.animated.R.attr.dayInvalidStyle,
            sticker.wastickerapps.animated.R.attr.daySelectedStyle, sticker.wastickerapps.animated.R.attr.dayStyle,
            sticker.wastickerapps.animated.R.attr.dayTodayStyle, sticker.wastickerapps.animated.R.attr.nestedScrollable,
            sticker.wastickerapps.animated.R.attr.rangeFillColor,
            sticker.wastickerapps.animated.R.attr.yearSelectedStyle, sticker.wastickerapps.animated.R.attr.yearStyle,
            sticker.wastickerapps.animated.R.attr.yearTodayStyle};
    public static final int[] calendarItemAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, sticker.wastickerapps.animated.R.attr.itemFillColor,
            sticker.wastickerapps.animated.R.attr.itemShapeAppearance,
            sticker.wastickerapps.animated.R.attr.itemShapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.itemStrokeColor,
            sticker.wastickerapps.animated.R.attr.itemStrokeWidth, sticker.wastickerapps.animated.R.attr.itemTextColor};
    public static final int[] materialCheckBoxAttrs = {android.R.attr.button, com.applovin.sdk.R.attr.buttonCompat,
            sticker.wastickerapps.animated.R.attr.buttonIcon, sticker.wastickerapps.animated.R.attr.buttonIconTint,
            sticker.wastickerapps.animated.R.attr.buttonIconTintMode, com.applovin.sdk.R.attr.buttonTint,
            sticker.wastickerapps.animated.R.attr.centerIfNoTextEnabled,
            sticker.wastickerapps.animated.R.attr.checkedState,
            sticker.wastickerapps.animated.R.attr.errorAccessibilityLabel,
            sticker.wastickerapps.animated.R.attr.errorShown,
            sticker.wastickerapps.animated.R.attr.useMaterialThemeColors};
    public static final int[] materialRadioButtonAttrs = {com.applovin.sdk.R.attr.buttonTint,
            sticker.wastickerapps.animated.R.attr.useMaterialThemeColors};
    public static final int[] materialShapeAttrs = {sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay};
    public static final int[] materialTextAppearanceAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            com.applovin.sdk.R.attr.lineHeight};
    public static final int[] materialTextViewAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            com.applovin.sdk.R.attr.lineHeight};
    public static final int[] materialToolbarAttrs = {sticker.wastickerapps.animated.R.attr.logoAdjustViewBounds,
            sticker.wastickerapps.animated.R.attr.logoScaleType,
            sticker.wastickerapps.animated.R.attr.navigationIconTint,
            sticker.wastickerapps.animated.R.attr.subtitleCentered, sticker.wastickerapps.animated.R.attr.titleCentered};
    public static final int[] radialViewGroupAttrs = {sticker.wastickerapps.animated.R.attr.materialCircleRadius};
    public static final int[] scrollingViewBehaviorAttrs = {sticker.wastickerapps.animated.R.attr.behavior_overlapTop};
    public static final int[] shapeAppearanceAttrs = {sticker.wastickerapps.animated.R.attr.cornerFamily,
            sticker.wastickerapps.animated.R.attr.cornerFamilyBottomLeft,
            sticker.wastickerapps.animated.R.attr.cornerFamilyBottomRight,
            sticker.wastickerapps.animated.R.attr.cornerFamilyTopLeft,
            sticker.wastickerapps.animated.R.attr.cornerFamilyTopRight,
            sticker.wastickerapps.animated.R.attr.cornerSize,
            sticker.wastickerapps.animated.R.attr.cornerSizeBottomLeft,
            sticker.wastickerapps.animated.R.attr.cornerSizeBottomRight,
            sticker.wastickerapps.animated.R.attr.cornerSizeTopLeft,
            sticker.wastickerapps.animated.R.attr.cornerSizeTopRight};
    public static final int[] sideSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.applovin.sdk.R.attr.backgroundTint, sticker.wastickerapps.animated.R.attr.behavior_draggable,
            sticker.wastickerapps.animated.R.attr.coplanarSiblingViewId,
            sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay};
    public static final int[] snackbarLayoutAttrs = {android.R.attr.maxWidth, sticker.wastickerapps.animated.R.attr.actionTextColorAlpha,
            sticker.wastickerapps.animated.R.attr.animationMode,
            sticker.wastickerapps.animated.R.attr.backgroundOverlayColorAlpha, com.applovin.sdk.R.attr.backgroundTint,
            com.applovin.sdk.R.attr.backgroundTintMode, com.applovin.sdk.R.attr.elevation,
            sticker.wastickerapps.animated.R.attr.maxActionInlineWidth,
            sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay};
    public static final int[] tabLayoutAttrs = {sticker.wastickerapps.animated.R.attr.tabBackground,
            sticker.wastickerapps.animated.R.attr.tabContentStart, sticker.wastickerapps.animated.R.attr.tabGravity,
            sticker.wastickerapps.animated.R.attr.tabIconTint, sticker.wastickerapps.animated.R.attr.tabIconTintMode,
            sticker.wastickerapps.animated.R.attr.tabIndicator,
            sticker.wastickerapps.animated.R.attr.tabIndicatorAnimationDuration,
            sticker.wastickerapps.animated.R.attr.tabIndicatorAnimationMode,
            sticker.wastickerapps.animated.R.attr.tabIndicatorColor,
            sticker.wastickerapps.animated.R.attr.tabIndicatorFullWidth,
            sticker.wastickerapps.animated.R.attr.tabIndicatorGravity,
            sticker.wastickerapps.animated.R.attr.tabIndicatorHeight,
            sticker.wastickerapps.animated.R.attr.tabInlineLabel, sticker.wastickerapps.animated.R.attr.tabMaxWidth,
            sticker.wastickerapps.animated.R.attr.tabMinWidth, sticker.wastickerapps.animated.R.attr.tabMode,
            sticker.wastickerapps.animated.R.attr.tabPadding, sticker.wastickerapps.animated.R.attr.tabPaddingBottom,
            sticker.wastickerapps.animated.R.attr.tabPaddingEnd, sticker.wastickerapps.animated.R.attr.tabPaddingStart,
            sticker.wastickerapps.animated.R.attr.tabPaddingTop, sticker.wastickerapps.animated.R.attr.tabRippleColor,
            sticker.wastickerapps.animated.R.attr.tabSelectedTextAppearance,
            sticker.wastickerapps.animated.R.attr.tabSelectedTextColor,
            sticker.wastickerapps.animated.R.attr.tabTextAppearance, sticker.wastickerapps.animated.R.attr.tabTextColor,
            sticker.wastickerapps.animated.R.attr.tabUnboundedRipple};
    /**
     * Identical in contents and order to textAppearanceAttrs; the two arrays are independent
     * objects, so keep them in step by hand if either list changes.
     */
    public static final int[] textAppearanceStyleAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.applovin.sdk.R.attr.fontFamily,
            com.applovin.sdk.R.attr.fontVariationSettings, com.applovin.sdk.R.attr.textAllCaps,
            com.applovin.sdk.R.attr.textLocale};
    public static final int[] textInputEditTextAttrs = {sticker.wastickerapps.animated.R.attr.textInputLayoutFocusedRectEnabled};
    /**
     * The longest list in the class: seven platform ids first, then the app's box, counter, icon,
     * error, helper, hint, password-toggle, placeholder, prefix, shape, start-icon and suffix
     * attributes in that order.
     */
    public static final int[] textInputLayoutAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
            sticker.wastickerapps.animated.R.attr.boxBackgroundColor,
            sticker.wastickerapps.animated.R.attr.boxBackgroundMode,
            sticker.wastickerapps.animated.R.attr.boxCollapsedPaddingTop,
            sticker.wastickerapps.animated.R.attr.boxCornerRadiusBottomEnd,
            sticker.wastickerapps.animated.R.attr.boxCornerRadiusBottomStart,
            sticker.wastickerapps.animated.R.attr.boxCornerRadiusTopEnd,
            sticker.wastickerapps.animated.R.attr.boxCornerRadiusTopStart,
            sticker.wastickerapps.animated.R.attr.boxStrokeColor,
            sticker.wastickerapps.animated.R.attr.boxStrokeErrorColor,
            sticker.wastickerapps.animated.R.attr.boxStrokeWidth,
            sticker.wastickerapps.animated.R.attr.boxStrokeWidthFocused,
            sticker.wastickerapps.animated.R.attr.counterEnabled,
            sticker.wastickerapps.animated.R.attr.counterMaxLength,
            sticker.wastickerapps.animated.R.attr.counterOverflowTextAppearance,
            sticker.wastickerapps.animated.R.attr.counterOverflowTextColor,
            sticker.wastickerapps.animated.R.attr.counterTextAppearance,
            sticker.wastickerapps.animated.R.attr.counterTextColor,
            sticker.wastickerapps.animated.R.attr.endIconCheckable,
            sticker.wastickerapps.animated.R.attr.endIconContentDescription,
            sticker.wastickerapps.animated.R.attr.endIconDrawable, sticker.wastickerapps.animated.R.attr.endIconMinSize,
            sticker.wastickerapps.animated.R.attr.endIconMode, sticker.wastickerapps.animated.R.attr.endIconScaleType,
            sticker.wastickerapps.animated.R.attr.endIconTint, sticker.wastickerapps.animated.R.attr.endIconTintMode,
            sticker.wastickerapps.animated.R.attr.errorAccessibilityLiveRegion,
            sticker.wastickerapps.animated.R.attr.errorContentDescription,
            sticker.wastickerapps.animated.R.attr.errorEnabled, sticker.wastickerapps.animated.R.attr.errorIconDrawable,
            sticker.wastickerapps.animated.R.attr.errorIconTint,
            sticker.wastickerapps.animated.R.attr.errorIconTintMode,
            sticker.wastickerapps.animated.R.attr.errorTextAppearance,
            sticker.wastickerapps.animated.R.attr.errorTextColor,
            sticker.wastickerapps.animated.R.attr.expandedHintEnabled, sticker.wastickerapps.animated.R.attr.helperText,
            sticker.wastickerapps.animated.R.attr.helperTextEnabled,
            sticker.wastickerapps.animated.R.attr.helperTextTextAppearance,
            sticker.wastickerapps.animated.R.attr.helperTextTextColor,
            sticker.wastickerapps.animated.R.attr.hintAnimationEnabled,
            sticker.wastickerapps.animated.R.attr.hintEnabled, sticker.wastickerapps.animated.R.attr.hintTextAppearance,
            sticker.wastickerapps.animated.R.attr.hintTextColor,
            sticker.wastickerapps.animated.R.attr.passwordToggleContentDescription,
            sticker.wastickerapps.animated.R.attr.passwordToggleDrawable,
            sticker.wastickerapps.animated.R.attr.passwordToggleEnabled,
            sticker.wastickerapps.animated.R.attr.passwordToggleTint,
            sticker.wastickerapps.animated.R.attr.passwordToggleTintMode,
            sticker.wastickerapps.animated.R.attr.placeholderText,
            sticker.wastickerapps.animated.R.attr.placeholderTextAppearance,
            sticker.wastickerapps.animated.R.attr.placeholderTextColor,
            sticker.wastickerapps.animated.R.attr.prefixText,
            sticker.wastickerapps.animated.R.attr.prefixTextAppearance,
            sticker.wastickerapps.animated.R.attr.prefixTextColor,
            sticker.wastickerapps.animated.R.attr.shapeAppearance,
            sticker.wastickerapps.animated.R.attr.shapeAppearanceOverlay,
            sticker.wastickerapps.animated.R.attr.startIconCheckable,
            sticker.wastickerapps.animated.R.attr.startIconContentDescription,
            sticker.wastickerapps.animated.R.attr.startIconDrawable,
            sticker.wastickerapps.animated.R.attr.startIconMinSize,
            sticker.wastickerapps.animated.R.attr.startIconScaleType,
            sticker.wastickerapps.animated.R.attr.startIconTint,
            sticker.wastickerapps.animated.R.attr.startIconTintMode, sticker.wastickerapps.animated.R.attr.suffixText,
            sticker.wastickerapps.animated.R.attr.suffixTextAppearance,
            sticker.wastickerapps.animated.R.attr.suffixTextColor};
    /**
     * The platform textAppearance id sits at position 0, before the app's two theme-enforcement
     * ids.
     */
    public static final int[] themeEnforcementAttrs = {android.R.attr.textAppearance,
            sticker.wastickerapps.animated.R.attr.enforceMaterialTheme,
            sticker.wastickerapps.animated.R.attr.enforceTextAppearance};

    /**
     * Builds an instance with nothing to initialise, since the class holds no per-object state.
     */
    public CommonUtils() {}

    // Returns the index of value, or the complement of its insertion point when absent.
    public static int binarySearchInt(int size, int[] array, int value)
    {
        // The search covers only the first size elements, so callers may pass a larger array whose
        // tail holds unused slots; positions 0 to size-1 must be sorted in ascending order.
        int high = size - 1;
        int low = 0;

        // The loop ends once low passes high; at that point low is the first position holding a
        // value greater than the target, which is the insertion point.
        while (low <= high)
        {
            // Addition binds tighter than the unsigned shift, so this is (low + high) >>> 1; if
            // the sum overflows to a negative int, the unsigned shift still yields the correct
            // midpoint.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            // Example with array {2, 5, 9}, size 3, value 7: mid 1 holds 5, which is below 7, so
            // low becomes 2; mid 2 holds 9, which is above 7, so high becomes 1; the loop ends
            // with low 2 and the method returns ~2, which is -3.
            if (midValue < value)
            {
                low = mid + 1;
            }
            else
            {
                // Reached only when midValue is not below value, so this test succeeds exactly on
                // equality; with duplicates, whichever matching position the halving lands on
                // first is returned, not necessarily the first one.
                if (midValue <= value)
                {
                    return mid;
                }

                high = mid - 1;
            }
        }

        // Complementing keeps every miss negative, even an insertion point of 0 (returned as -1),
        // so callers tell hits from misses by sign and recover the insertion point with another ~.
        // A size of 0 skips the loop and returns -1.
        return ~low;
    }

    // Returns the index of value, or the complement of its insertion point when absent.
    public static int binarySearchLong(long[] array, int size, long value)
    {
        // Same algorithm as binarySearchInt but over long values, and with the array as the first
        // argument and the size second, the reverse of the int version; swapping them at a call
        // site does not compile only because the types differ.
        int high = size - 1;
        int low = 0;

        while (low <= high)
        {
            // Parsed as (low + high) >>> 1, as in the int version, so a sum past Integer.MAX_VALUE
            // still gives a valid midpoint.
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value)
            {
                low = mid + 1;
            }
            else
            {
                // Equality is the only way to get here with midValue not greater than value, so
                // this returns a matching position.
                if (midValue <= value)
                {
                    return mid;
                }

                high = mid - 1;
            }
        }

        // Negative result meaning "absent", with the insertion point recoverable by complementing;
        // an empty prefix (size 0) yields -1.
        return ~low;
    }

    /**
     * Drops every database trigger whose name begins with room_fts_content_sync_, leaving all
     * other triggers in place.
     */
    public static final void deleteFtsSyncTriggers(SqlDatabase db)
    {
        BuildableSet triggerNames = new BuildableSet<>();
        // All trigger names are read into memory and the cursor is closed before any DROP runs, so
        // no trigger is dropped while the query over sqlite_master is still open.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try
        {
            while (cursor.moveToNext())
            {
                // Column 0 is the name column, the only column selected by the query.
                triggerNames.add(cursor.getString(0));
            }
        }
        catch (Throwable error)
        {
            // On failure the original error is rethrown, and the finally block still closes the
            // cursor, passing the error along so the close helper knows the block ended
            // abnormally.
            try
            {
                throw error;
            }
            finally
            {
                Closeables.closeFinally(cursor, error);
            }
        }
        // Normal path: the loop finished without throwing, so the cursor is closed with no pending
        // error.
        Closeables.closeFinally(cursor, null);
        // If the set's backing field is non-null the method throws before any trigger is dropped.
        if (triggerNames.backing != null)
        {
            throw new IllegalStateException();
        }
        // The set is checked as still mutable and then marked read-only, so it is frozen before
        // the loop walks it.
        triggerNames.checkIsMutable();
        triggerNames.isReadOnly = true;
        Iterator iterator = triggerNames.iterator();
        while (true)
        {
            // The cast assumes the set's iterator is its EntryIterator type; any other iterator
            // type would fail here with a ClassCastException.
            BuildableSet.EntryIterator entries = (BuildableSet.EntryIterator) iterator;
            if (!entries.hasNext())
            {
                return;
            }
            String triggerName = (String) entries.next();
            // Fails with the name triggerName if a stored entry is null, before the prefix test
            // would call a method on it.
            Preconditions.checkNotNullValue(triggerName, "triggerName");
            if (triggerName.startsWith("room_fts_content_sync_"))
            {
                // IF EXISTS keeps the statement from failing when a trigger with this name is
                // already gone by the time the drop runs.
                db.execSql("DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    public static final Cursor queryDb(SupportDatabase db, SupportQuery query)
    {
        // Checking db first makes a null database fail in the precondition, with the parameter
        // name in the message, rather than later inside the query call.
        Preconditions.checkNotNullParameter(db, "db");
        // The query is passed through unchanged with null as the second argument; the returned
        // Cursor belongs to the caller, who must close it.
        return db.query(query, null);
    }

    // Picks the effective ad unit id from the first entry whose include patterns match and exclude patterns do not.
    public static String findEffectiveAdUnitId(JSONObject config, String adUnitId, String key)
    {
        // A null config yields the empty string, the same value returned when nothing matches, so
        // callers cannot tell a missing config from a miss.
        if (config == null)
        {
            return "";
        }
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array; either way no entry is examined and the empty string is returned.
        JSONArray entries = config.optJSONArray(key);
        if (entries != null)
        {
            // Entries are tested in array order and the first one that qualifies wins, so an
            // earlier, broader entry shadows any later entry that would also match.
            for (int index = 0; index < entries.length(); index++)
            {
                JSONObject entry = entries.optJSONObject(index);
                // Array elements that are not JSON objects give null from optJSONObject and are
                // skipped instead of aborting the scan.
                if (entry != null)
                {
                    JSONArray including = entry.optJSONArray("including");
                    JSONArray excluding = entry.optJSONArray("excluding");
                    // An entry with no including array never qualifies, because hasRegexMatch
                    // returns false for a null pattern list; a missing excluding array excludes
                    // nothing for the same reason.
                    if (hasRegexMatch(adUnitId, including) && !hasRegexMatch(adUnitId, excluding))
                    {
                        // A qualifying entry without an effective_ad_unit_id string returns the
                        // empty string, and the scan stops there rather than trying later entries.
                        return entry.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }

    public static final boolean isMainThread()
    {
        // Compares this thread's Looper with the main one; on a thread that has no Looper,
        // myLooper() returns null, which never equals the main looper, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Poly1305 one-time authenticator over data with a 32-byte key, using 26-bit limbs.
    public static byte[] poly1305Mac(byte[] key, byte[] data)
    {
        // The first 16 key bytes hold r and the last 16 hold s, so key needs at least 32 bytes. r
        // is split into five 26-bit limbs by reading 4 bytes at offsets 0, 3, 6, 9 and 12 and
        // shifting right by 0, 2, 4, 6 and 8, which starts limbs at bits 0, 26, 52, 78 and 104;
        // for example offset 3 starts at bit 24, and shifting by 2 lands on bit 26.
        long r0 = readLittleEndianLong(0, key) >> 0 & 0x3ffffffL;
        // The extra masks after the 26-bit mask apply the clamping that the Poly1305 standard
        // requires on r, clearing the bits it reserves.
        long r1 = readLittleEndianLong(3, key) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readLittleEndianLong(6, key) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readLittleEndianLong(9, key) >> 6 & 0x3ffffffL & 0x3f03fffL;
        // The top limb has only 24 data bits after the shift, and its clamp keeps 20 of them.
        long r4 = readLittleEndianLong(12, key) >> 8 & 0x3ffffffL & 0xfffffL;
        // Seventeen bytes: up to 16 message bytes plus one extra byte for the appended 1 that
        // marks the end of the block.
        byte[] block = new byte[17];
        long h1 = 0L;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        // The accumulator h starts at zero in the same five-limb, 26-bit form as r.
        long h0 = 0L;
        int offset = 0;

        while (true)
        {
            int length = data.length;
            // An empty data array skips the loop entirely, so the tag depends only on the final
            // reduction of a zero accumulator plus s.
            if (offset >= length)
            {
                break;
            }

            // Every block is 16 bytes except possibly the last; for 20 bytes of data the first
            // block takes 16 and the second takes the remaining 4.
            int blockSize = Math.min(16, length - offset);
            System.arraycopy(data, offset, block, 0, blockSize);
            // Places the 1 byte right after the message bytes; for a full block it lands in
            // block[16], which is bit 128 of the 17-byte number.
            block[blockSize] = 1;
            // For a short block the 1 sits inside the first 16 bytes, and the fill clears every
            // later byte, including block[16] and any bytes left over from the previous block;
            // with 4 bytes, block[4] is set to 1 and bytes 5 to 16 are zeroed.
            if (blockSize != 16)
            {
                blockSize++;
                Arrays.fill(block, blockSize, 17, (byte) 0);
            }

            // Because 2^130 is congruent to 5 modulo the prime 2^130 - 5, products that spill past
            // the top limb are folded back in by using r limbs multiplied by 5.
            long s4 = r4 * 5L;
            long s3 = r3 * 5L;
            long s2 = r2 * 5L;
            long s1 = r1 * 5L;
            // The message block is cut into limbs with the same offsets and shifts as r and added
            // to h before the multiply.
            long a0 = h0 + (readLittleEndianLong(0, block) >> 0 & 0x3ffffffL);
            long a1 = h1 + (readLittleEndianLong(3, block) >> 2 & 0x3ffffffL);
            long a2 = h2 + (readLittleEndianLong(6, block) >> 4 & 0x3ffffffL);
            long a3 = h3 + (readLittleEndianLong(9, block) >> 6 & 0x3ffffffL);
            // The top limb also gets block[16] shifted left by 24, placing that byte at bit 104 +
            // 24 = 128; a full block therefore adds 2^128, while a short block has block[16] at
            // zero and its end marker already inside the lower bytes.
            long a4 = h4 + (readLittleEndianLong(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
            // Each d is one column of the limb product h times r modulo 2^130 - 5. Limbs below
            // about 2^26 give products near 2^52, and five of them still fit in a signed long.
            long d0 = s1 * a4 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            // Each column adds the carry above bit 26 from the previous column, so the low 26 bits
            // of d0 to d4 form a partly reduced result.
            long d1 = s2 * a4 + (a3 * s3 + (a2 * s4 + (a0 * r1 + a1 * r0))) + (d0 >> 26);
            long d2 = s3 * a4 + (a3 * s4 + (a0 * r2 + a1 * r1 + a2 * r0)) + (d1 >> 26);
            long d3 = a4 * s4 + (a0 * r3 + a1 * r2 + a2 * r1 + a3 * r0) + (d2 >> 26);
            long d4 = a0 * r4 + a1 * r3 + a2 * r2 + a3 * r1 + a4 * r0 + (d3 >> 26);
            // The carry out of the top column stands for multiples of 2^130, so it is multiplied
            // by 5 and added to limb 0, the same folding used for the s limbs.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            // One more carry moves limb 0's overflow into limb 1; limb 1 can then exceed 26 bits
            // slightly, which the next block's arithmetic and the final reduction absorb.
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
            offset += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h4 = d4 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
        }

        // Final pass: carries run fully through limbs 1 to 4 and the top overflow folds into limb
        // 0 again, so m0 to m4 are each below 2^26.
        long c2 = h2 + (h1 >> 26);
        long m2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long m3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long m4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long m0 = c0 & 0x3ffffffL;
        // Computes h + 5 limb by limb with carries. Together with the -2^26 added to the top limb,
        // which is 2^130 at that position, the t limbs hold h - (2^130 - 5), that is h minus the
        // prime.
        long t0 = m0 + 5L;
        long c1 = (h1 & 0x3ffffffL) + (c0 >> 26);
        long t1 = c1 + (t0 >> 26);
        long t2 = (t1 >> 26) + m2;
        long t3 = m3 + (t2 >> 26);
        // If h was already below the prime, t4 ends up negative; otherwise h is at least the prime
        // and the t limbs hold the reduced value.
        long t4 = m4 + (t3 >> 26) + -67108864L;
        // An arithmetic shift of the sign bit makes the mask all ones when t4 is negative and all
        // zeros when it is not; the masks then choose between h and h minus the prime without
        // branching. Example: if h equals 2^130 - 5 exactly, t4 is 0, the mask is 0 and the t
        // limbs, all zero, are selected.
        long selectMask = t4 >> 63;
        long invertedMask = ~selectMask;
        long f1 = c1 & selectMask | t1 & 0x3ffffffL & invertedMask;
        long f2 = m2 & selectMask | t2 & 0x3ffffffL & invertedMask;
        long f3 = m3 & selectMask | t3 & 0x3ffffffL & invertedMask;
        // The five 26-bit limbs are repacked into four 32-bit words: word0 takes limb 0 plus the
        // low 6 bits of limb 1 at bit 26, word1 takes limb 1's other 20 bits plus 12 bits of limb
        // 2, and so on. Each word is then added to the matching 32-bit part of s from key bytes 16
        // to 31.
        long word0 = readLittleEndianLong(16, key) + ((m0 & selectMask | t0 & 0x3ffffffL & invertedMask | f1 << 26) & 0xffffffffL);
        long word1 = readLittleEndianLong(20, key) + ((f2 << 20 | f1 >> 6) & 0xffffffffL);
        long word2 = readLittleEndianLong(24, key) + ((f3 << 14 | f2 >> 12) & 0xffffffffL);
        long word3 = readLittleEndianLong(28, key) + ((f3 >> 18 | (m4 & selectMask | t4 & invertedMask) << 8) & 0xffffffffL);
        // The tag is always 16 bytes, whatever the data length.
        byte[] mac = new byte[16];
        writeLittleEndianInt(mac, 0, word0 & 0xffffffffL);
        // Each word can be up to 33 bits after adding s, so the bit above 32 is carried into the
        // next word before it is written.
        long sum1 = word1 + (word0 >> 32);
        writeLittleEndianInt(mac, 4, sum1 & 0xffffffffL);
        long sum2 = word2 + (sum1 >> 32);
        writeLittleEndianInt(mac, 8, sum2 & 0xffffffffL);
        // Any carry out of the last word is dropped, so the tag is the sum modulo 2^128.
        writeLittleEndianInt(mac, 12, word3 + (sum2 >> 32) & 0xffffffffL);
        return mac;
    }

    /**
     * Returns true as soon as any pattern matches the start of value. A null value or null pattern
     * list returns false without compiling anything.
     */
    public static boolean hasRegexMatch(String value, JSONArray patterns)
    {
        if (patterns != null && value != null)
        {
            // Patterns are compiled again on every call and for every index; nothing is cached
            // between calls.
            for (int index = 0; index < patterns.length(); index++)
            {
                // optString turns non-string array elements into their string form, so a number in
                // the array is compiled as a pattern too.
                String pattern = patterns.optString(index);
                try
                {
                    oj caseInsensitiveFlag = zj.G8;
                    // The flag is read for each pattern, so a change in the store during the loop
                    // can affect later patterns. Flag value 2 is Pattern.CASE_INSENSITIVE.
                    // lookingAt requires the match to begin at the first character but not to
                    // reach the end, so pattern ab matches abc but not cab.
                    if ((((Boolean) AdsFlags.instance.store.get(caseInsensitiveFlag)).booleanValue() ? Pattern.compile(pattern, 2) : Pattern.compile(pattern))
                            .matcher(value).lookingAt())
                    {
                        return true;
                    }
                }
                catch (PatternSyntaxException e)
                {
                    // A pattern that fails to compile is reported and skipped, and the loop goes
                    // on to the next pattern rather than treating the bad pattern as a match or a
                    // miss.
                    AdsRuntime.instance.errorReporter.report("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
        }
        return false;
    }

    /**
     * Reads four bytes at offset as a little-endian unsigned 32-bit value; offset + 3 must be
     * within the array. The 32-bit mask is needed because shifting a high byte left by 24 in int
     * arithmetic can make the value negative, and the mask restores the unsigned value after
     * widening to long.
     */
    public static long readLittleEndianLong(int offset, byte[] bytes)
    {
        int b0 = bytes[offset] & 0xff;
        int b1 = bytes[offset + 1] & 0xff;
        int b2 = bytes[offset + 2] & 0xff;
        // Example: bytes 01 02 03 04 at offset give 0x04030201.
        return ((bytes[offset + 3] & 0xff) << 24 | (b1 << 8 | b0 | b2 << 16)) & 0xffffffffL;
    }

    public static void writeLittleEndianInt(byte[] bytes, int offset, long value)
    {
        // Writes the low 32 bits of value in little-endian order, low byte first, into positions
        // offset to offset + 3; higher bits of value are ignored.
        for (int index = 0; index < 4; ++index)
        {
            bytes[offset + index] = (byte) (int) (0xffL & value);
            value >>= 8;
        }
    }

    /**
     * Builds a new DefaultEntry on every call, so no two callers ever share the returned object.
     */
    @Override
    public Object createDefault()
    {
        return new DefaultEntry();
    }

    /**
     * target must be an fh0 or the cast throws a ClassCastException; the method then calls k on it
     * and returns nothing.
     */
    @Override
    public void a_6(Object target)
    {
        ((fh0) target).k();
    }

    @Override
    public Object createComponent(ComponentLookup container)
    {
        // The FeatureDependency is requested from the container before the component is built, so
        // the lookup happens on every call to this method.
        FeatureDependency dependency = container.get(FeatureDependency.class);
        // A new FeatureComponent is returned for each call rather than a shared one.
        return new FeatureComponent();
    }

    public ResourceRequest buildRequest(SourceSpec spec, Object tag)
    {
        // The Uri is turned into its string form, and key, options and tag are passed through
        // unchanged, with null for the two arguments between options and tag.
        return new ResourceRequest(spec.uri.toString(), spec.key, spec.options, null, null, tag);
    }

    public UrlRequest buildUriRequest(SourceSpec spec, Object tag)
    {
        // Only the Uri is read from spec; the request is built from its string form alone.
        Uri uri = spec.uri;
        return new UrlRequest(uri.toString());
    }

    public ResourceRequest buildRequestCopy(SourceSpec spec, Object tag)
    {
        // Builds a request from exactly the same arguments as buildRequest, so the two methods
        // give equivalent results for equal inputs.
        return new ResourceRequest(spec.uri.toString(), spec.key, spec.options, null, null, tag);
    }

    @Override
    public gz1 l(y32 params)
    {
        // Serialises AES-GCM-SIV parameters into a key template: sets the Tink type URL, builds a
        // key format from the parameters' n value, and sets an integer chosen from the parameters'
        // variant.
        try
        {
            // params must be a vw1; any other type fails with a ClassCastException, which the
            // catch below rethrows unchanged.
            vw1 aesParameters = (vw1) params;
            uy1 serialization = ww1.a;
            l22 keyBuilder = m22.w();
            // The type URL names the Tink AES-GCM-SIV key type, so the template built here
            // describes that key type only.
            keyBuilder.j("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
            x52 formatBuilder = z12.y();
            formatBuilder.g();
            z12.B((z12) formatBuilder.d, aesParameters.n);
            keyBuilder.k(((z12) formatBuilder.e()).a());
            uw1 tinkVariant = uw1.b;
            uw1 variant = aesParameters.o;
            int outputPrefixType;
            // Variants are compared with equals against uw1.b, uw1.c and uw1.d, and each maps to
            // its own integer: 2, 5 and 4 respectively.
            if (tinkVariant.equals(variant))
            {
                outputPrefixType = 2;
            }
            else if (uw1.c.equals(variant))
            {
                outputPrefixType = 5;
            }
            else
            {
                // Any variant other than those three, including null, ends in a
                // GeneralSecurityException naming the variant.
                if (!uw1.d.equals(variant))
                {
                    throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                }
                outputPrefixType = 4;
            }
            // The chosen integer is set on the builder before the template is built, so every
            // template returned carries one of the three values.
            keyBuilder.i(outputPrefixType);
            m22 keyTemplate = (m22) keyBuilder.e();
            return new gz1(keyTemplate);
        }
        catch (Throwable error)
        {
            // Every throwable, including the checked GeneralSecurityException from above, leaves
            // this method as the same object, without wrapping, although l declares no checked
            // exceptions.
            throw sneakyThrow(error);
        }
    }

    public CommonUtils(int i) {}

    public Object unsupported(Callback callback)
    {
        throw null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as it
        // is. The RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(e) so the compiler sees that the code path ends there.
        throw (T) thrown;
    }
}
