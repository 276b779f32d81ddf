/*
 * Shows a grid of priced promotion packages for one of three kinds, tracks the chosen package and,
 * after checks, collects a pay password for it. processLogic must run first: it binds the views,
 * reads the kind and any preselected package from the arguments, and attaches observers to an
 * activity-scoped PromoteViewModel. The observers rebuild the grid from the shared package list
 * and show a rate from the user info. The picked package is held in promote, and a confirmed
 * password publishes it back through the view model's promote data.
 */
package com.qualanex.ext.ui.release;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.Promote;
import com.qualanex.ext.bean.UserInfo;
import com.qualanex.ext.kt.CachedFragment;
import com.qualanex.ext.ui.common.WebViewActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.widgets.paypsdview.PayPasswordListener;
import com.qualanex.ext.widgets.paypsdview.PayPasswordView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder;
import com.qualanex.toolslibrary.widget.ConfirmDialog2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PromoteFragment
extends CachedFragment
{
  public static final PromoteFragment.Companion companion = new PromoteFragment.Companion();
  private HashMap _$_findViewCache;
  private ImageView mAgreementCheckBox;
  private TextView mAgreementTv;
  private TextView mAgreementYaoqiu;
  private LinearLayout mAgreementLL;
  private NestFullGridView mGridView;
  private TextView mMoneyTv;
  private TextView mRateTv;
  private TextView mDesfragmentTv;
  private TextView mSubmitTv;
  /**
   * Kind index from the arguments, 0 to 2; it indexes titles, and package types are compared
   * against type + 1.
   */
  private int type;
  /**
   * Currently selected package, or null when nothing is chosen; grid highlighting, the money label
   * and submit all read it.
   */
  private Promote promote;
  /**
   * Grid backing list, owned by the adapter set in processLogic and rebuilt on each package-list
   * update.
   */
  private final List<Promote> promotes = new ArrayList<>();
  private final List<String> titles = CollectionsKt.listOf(new String[] { "您希望获得多少人的点赞", "您希望获得多少人的评论", "您希望获得多少人打赏" });

  private PromoteViewModel viewModel;

  public PromoteFragment()
  {
    CollectionsKt.listOf(new String[] { "人", "人", "" });
  }

  public final void refreshMoney()
  {
    // Same display rule as the initial money label in processLogic: a null package or null money
    // shows an empty label.
    Promote current = this.promote;
    String money;
    if (current == null || (money = current.getMoney()) == null) {
      money = "";
    }
    this.mMoneyTv.setText(money);
    // Redraws the grid so onBind moves the selected highlight to the new package.
    this.mGridView.refresh();
  }

  public final void showPayDialog()
  {
    // An empty flag shows nothing, and only "0" and "1" are handled; any other value also returns
    // without a dialog.
    String str = AppPrefs.getHasPayPsd();
    if (!TextUtils.isEmpty(str))
    {
      if ("0".equals(str))
      {
        Context localContext = this.context;
        new ConfirmDialog2(localContext, "您还没有安全密码, 是否立即设置?")
        {
          @Override
          public void onConfirm()
          {
            // Confirming only runs the base dialog behaviour, so no password sheet follows in this
            // branch.
            super.onConfirm();
          }
        }.show();
      }
      else if ("1".equals(str))
      {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.context);
        Context localContext = this.context;
        PayPasswordListener listener = new PayPasswordListener()
        {
          @Override
          public void onCancel()
          {
            if ((bottomSheetDialog != null) && (bottomSheetDialog.isShowing())) {
              bottomSheetDialog.dismiss();
            }
          }

          @Override
          public void onPasswordComplete(String password)
          {
            // A completion that arrives after the sheet is dismissed is ignored, so the package is
            // published at most once per open sheet.
            if ((bottomSheetDialog != null) && (bottomSheetDialog.isShowing()))
            {
              Promote localPromote = PromoteFragment.this.promote;
              if (localPromote != null) {
                localPromote.setPsd(password);
              }
              // The package goes out through the shared view model rather than a direct call, so
              // whichever observer of promote data is registered handles the purchase.
              PromoteFragment.this.viewModel.getPromoteData().setValue(PromoteFragment.this.promote);
              bottomSheetDialog.dismiss();
            }
          }
        };
        bottomSheetDialog.setContentView(new PayPasswordView(localContext, listener));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
      }
    }
  }

  @Override
  public void _$_clearFindViewByIdCache()
  {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.vide_set_promote_fragment;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  protected void processLogic()
  {
    FragmentActivity activity = getActivity();
    // Scoped to the activity, so the package list, user info and promote data are shared with
    // anything else using that activity's PromoteViewModel.
    ViewModel model = ViewModelProviders.of(activity).get(PromoteViewModel.class);
    this.viewModel = (PromoteViewModel) model;
    Bundle arguments = getArguments();
    this.type = arguments != null ? arguments.getInt("type") : 0;
    Bundle localBundle = getArguments();
    // Only set when newInstance found a package whose type matches this kind; otherwise the
    // fragment starts with no selection.
    this.promote = localBundle != null ? (Promote) localBundle.getParcelable("bean") : null;
    this.mDesfragmentTv = this.rootView.findViewById(R.id.desfragmentTv);
    this.mGridView = this.rootView.findViewById(R.id.gridView);
    this.mMoneyTv = this.rootView.findViewById(R.id.moneyTv);
    this.mRateTv = this.rootView.findViewById(R.id.rateTv);
    this.mAgreementCheckBox = this.rootView.findViewById(R.id.agreement_checkBox);
    this.mAgreementTv = this.rootView.findViewById(R.id.agreement_tv);
    this.mAgreementYaoqiu = this.rootView.findViewById(R.id.agreement_yaoqiu);
    this.mAgreementLL = this.rootView.findViewById(R.id.agreementLL);
    this.mSubmitTv = this.rootView.findViewById(R.id.submitTv);
    // A type outside 0 to 2 makes this lookup throw.
    this.mDesfragmentTv.setText(this.titles.get(this.type));
    this.mGridView.setAdapter(new NestedGridAdapter<Promote>(R.layout.classify_item_view, this.promotes)
    {
      @Override
      public void onBind(int position, Promote item, NestedViewHolder holder)
      {
        TextView localTextView = (TextView) holder.getView(R.id.item);
        Promote selected = PromoteFragment.this.promote;
        if (selected != null) {
          // Selection is matched by id, so the trailing custom entry (id -1) stays highlighted
          // after a list rebuild if the chosen package also has id -1.
          localTextView.setSelected(selected.getId() == item.getId());
        } else {
          localTextView.setSelected(false);
        }
        // a custom entry without a number shows a placeholder label
        if (item.getCustom() && item.getNumber().length() == 0) {
          holder.setText(R.id.item, "自定义");
        } else {
          holder.setText(R.id.item, item.getNumber());
        }
      }
    });
    this.mAgreementTv.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        WebViewActivity.start(PromoteFragment.this.context, "用户使用协议", "https://www.example-app.example/basic/userProtocol.html", 1000);
      }
    });
    this.mAgreementYaoqiu.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        WebViewActivity.start(PromoteFragment.this.context, "投放要求", "https://www.example-app.example/basic/onDemand.html", 1000);
      }
    });
    this.mGridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener()
    {
      @Override
      public void onItemClick(NestFullGridView parent, View view, int position)
      {
        final Promote item = PromoteFragment.this.promotes.get(position);
        if (item.getCustom())
        {
          // The dialog is seeded with the entry's current number and money, so reopening a custom
          // entry shows the last values entered.
          PromoteNumberDialog dialog = PromoteNumberDialog.factory.newInstance(item.getNumber(), item.getMoney());
          dialog.withConfirmAction(new Function2()
          {
            @Override
            public Object invoke(Object number, Object money)
            {
              // Mutates the grid entry in place and selects it; a later package-list update
              // replaces this entry with a fresh empty one.
              item.setMoney((String) money);
              item.setNumber((String) number);
              PromoteFragment.this.promote = item;
              PromoteFragment.this.refreshMoney();
              // The callback's return value is ignored. It returns Unit.INSTANCE only to satisfy the Function2
              // signature.
              return Unit.INSTANCE;
            }
          });
          dialog.show(PromoteFragment.this.getChildFragmentManager());
          return;
        }
        PromoteFragment.this.promote = item;
        PromoteFragment.this.refreshMoney();
      }

      @Override
      public void onItemLongClick(NestFullGridView parent, View view, int position)
      {
      }
    });
    this.viewModel.getPromotesData().observe(this, new Observer<List<Promote>>()
    {
      @Override
      public final void onChanged(List<Promote> list)
      {
        // Clearing first keeps repeated updates from stacking packages or custom entries.
        PromoteFragment.this.promotes.clear();
        if (list != null)
        {
          Collection<Promote> localCollection = new ArrayList<>();
          Iterator<Promote> iterator = list.iterator();
          while (iterator.hasNext())
          {
            Promote o = iterator.next();
            // Keeps only packages of this kind, e.g. type 2 keeps packages whose type is 3.
            if (o.getType() == PromoteFragment.this.type + 1) {
              localCollection.add(o);
            }
          }
          PromoteFragment.this.promotes.addAll(localCollection);
        }
        // trailing entry lets the user enter a custom number
        PromoteFragment.this.promotes.add(new Promote(-1, "", "", PromoteFragment.this.type + 1, true, ""));
        // Also runs when the list is null, leaving only the custom entry in the grid.
        PromoteFragment.this.mGridView.refresh();
      }
    });
    Promote current = this.promote;
    String money;
    if (current == null || (money = current.getMoney()) == null) {
      money = "";
    }
    // Initial money label, before any grid click calls refreshMoney.
    this.mMoneyTv.setText(money);
    this.viewModel.getUserInfoData().observe(this, new Observer<UserInfo>()
    {
      @Override
      public final void onChanged(UserInfo info)
      {
        if (info != null) {
          // The shell fee is shown as a percent, e.g. a fee of 5 displays "5%".
          PromoteFragment.this.mRateTv.setText(info.getShellFee() + "%");
        }
      }
    });
    this.mSubmitTv.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Read once per click; if user info has not arrived yet, the third check below stops the
        // submit.
        UserInfo userInfo = PromoteFragment.this.viewModel.getUserInfoData().getValue();
        // Checks run in a fixed order: agreement, then selection, then user info, then balance,
        // and only the first failing one shows a toast.
        if (!PromoteFragment.this.mAgreementCheckBox.isSelected())
        {
          PromoteFragment.this.showToast("请阅读并同意协议");
          return;
        }
        if (PromoteFragment.this.promote == null)
        {
          PromoteFragment.this.showToast("请选择数量");
          return;
        }
        if (userInfo == null)
        {
          PromoteFragment.this.showToast("未获取到用户信息");
          return;
        }
        // Both values are strings parsed as doubles; a value that is not a number throws here
        // rather than showing a toast.
        double d = Double.parseDouble(userInfo.getCredit2());
        Promote localPromote = PromoteFragment.this.promote;
        // For example credit 10.5 against money 12 stops with a toast, while equal amounts pass to
        // the pay dialog.
        if (d < Double.parseDouble(localPromote.getMoney()))
        {
          PromoteFragment.this.showToast("贝壳数量不足");
          return;
        }
        PromoteFragment.this.showPayDialog();
      }
    });
    // The agreement starts accepted, and tapping its row toggles the checkbox state that submit
    // reads.
    this.mAgreementCheckBox.setSelected(true);
    this.mAgreementLL.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        PromoteFragment.this.mAgreementCheckBox.setSelected(!PromoteFragment.this.mAgreementCheckBox.isSelected());
      }
    });
  }

  public static final class Companion
  {
    private Companion() {}

    /**
     * Builds the fragment's arguments; the kind is always stored, and the package is stored only
     * if its type equals type + 1.
     */
    public final PromoteFragment newInstance(int type, Promote promote)
    {
      Bundle bundle = new Bundle();
      bundle.putInt("type", type);
      // For example type 1 with a package of type 2 passes it through, while a package of type 1
      // is dropped.
      if ((promote != null) && (promote.getType() == type + 1)) {
        bundle.putParcelable("bean", promote);
      }
      PromoteFragment fragment = new PromoteFragment();
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
