/*
 * Runs the relocation flow as fragments swapped inside one container, with all flow state held in
 * an OperationRelocationState presenter. A first launch copies intent extras into the presenter
 * and shows the scan fragment. A recreated activity reads the presenter back from the bundle
 * written by onSaveInstanceState, clears the restored back stack and rebuilds it from the scan
 * fragment plus the screen that was on top. Each back stack entry is named by its fragment's
 * canonical class name, and both that rebuild and onBackPressed rely on those names to decide
 * where to return.
 */
package com.norlanix.operationRelocationSynetor;

import app.wms.view.Builder;

import app.dynamite.ModuleLoader;

import app.navigation.AppUtils;

import app.relocation.FinishCallback;
import app.relocation.HintInputFragment;
import app.relocation.InputFragment;
import app.relocation.OperationRelocationState;
import app.relocation.ProductDetailFragment;
import app.relocation.RelocationFragment;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.c;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.norlanix.WareLine;
import com.norlanix.TaskData2;
import com.norlanix.OperationSettings;
import com.norlanix.BaseUnit;
import com.norlanix.PortionTask2;

import java.util.Objects;

import java.util.List;

/**
 * The show methods are public because the presenter reaches them through its activity field, as
 * the restore path does for the hint screen.
 */
public class OperationRelocationSynetorActivity extends BaseActivity implements FinishCallback {

    public OperationRelocationState presenter;
    /**
     * Its content is cast to FrameLayout, and that view's id is the container every fragment
     * transaction replaces.
     */
    public Builder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(2131492955, null, false);
        DrawerLayout rootLayout = (DrawerLayout) root;
        // The container is looked up before setContentView, so a layout without it fails at once
        // with its resource name in the message.
        FrameLayout container = (FrameLayout) AppUtils.findChildViewById(root, 2131296811);
        if (container == null) {
            String resourceName = root.getResources().getResourceName(2131296811);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new Builder(rootLayout, 10, container);
        setContentView(rootLayout);

        // A new presenter is made on every onCreate, so after recreation it starts empty and the
        // restore branch below refills it.
        presenter = new OperationRelocationState(this, new ModuleLoader(13));

        if (savedInstanceState == null) {
            // Первый запуск — значения из intent
            Intent intent = getIntent();
            presenter.mode = intent.getStringExtra("op");
            presenter.opId = intent.getStringExtra("op_id");
            presenter.counterpartId = intent.getStringExtra("counterpart_id");
            presenter.docNum = intent.getIntExtra("DocNum", 0);
            presenter.zoneBarcode = intent.getStringExtra("ZoneBarcode");
            presenter.onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
            // The Paused extra is kept as autoMode, and onSaveInstanceState writes it back under
            // the same Paused key.
            presenter.autoMode = intent.getBooleanExtra("Paused", false);

            // bypass is false on a first launch and true when the scan fragment is re-added during
            // restore.
            showScanFragment(false);
        } else {
            // restore from savedInstanceState
            presenter.operationData = (TaskData2) c.loadTypedValue(TaskData2.class, savedInstanceState.getString("data"));
            presenter.settings = (OperationSettings) c.loadTypedValue(OperationSettings.class, savedInstanceState.getString("operationSettings"));
            presenter.currentLine = (WareLine) c.loadTypedValue(WareLine.class, savedInstanceState.getString("currLine"));
            presenter.currentPortionTask = (PortionTask2) c.loadTypedValue(PortionTask2.class, savedInstanceState.getString("portionTaskGroup"));
            // portionTasks restores currentGroup as a list of PortionTask2, while portionTaskGroup
            // restores the single current portion task.
            presenter.currentGroup = (List) c.loadListOf(PortionTask2.class, savedInstanceState.getString("portionTasks"));
            presenter.scannedLocation = savedInstanceState.getString("destBarcode");
            presenter.qtyFact = savedInstanceState.getDouble("qtyFact");
            presenter.user = (BaseUnit) c.loadTypedValue(BaseUnit.class, savedInstanceState.getString("transportUnit"));
            presenter.currentIndex = savedInstanceState.getInt("opIndex");
            presenter.needsInitialSelect = savedInstanceState.getBoolean("firstOpen");
            presenter.mode = savedInstanceState.getString("op");
            presenter.opId = savedInstanceState.getString("op_id");
            presenter.counterpartId = savedInstanceState.getString("counterpart_id");
            presenter.docNum = savedInstanceState.getInt("DocNum");
            presenter.zoneBarcode = savedInstanceState.getString("ZoneBarcode");
            presenter.onlyAssigned = savedInstanceState.getBoolean("OnlyAssigned");
            presenter.autoMode = savedInstanceState.getBoolean("Paused");


            // super.onCreate has already restored the fragment back stack, so its top entry tells
            // which screen was showing before recreation.
            FragmentManager fragmentManager = getSupportFragmentManager();
            int entryCount = fragmentManager.getBackStackEntryCount();
            String canonicalName = "";
            if (entryCount > 0) {
                FragmentManager.BackStackEntry lastEntry = fragmentManager.getBackStackEntryAt(entryCount - 1);
                // Получаем имя фрагмента последней записи стека
                canonicalName = lastEntry.getName();
                //Происходит очистка стека возвратов
                for (int i = 0; i < entryCount; i++){
                    // popBackStack only queues each pop; they run when showScanFragment calls
                    // executePendingTransactions, before the scan fragment is added.
                    fragmentManager.popBackStack();
                }

                showScanFragment(true);
                // Example: a stack ending in InputFragment is rebuilt as scan then finish
                // fragment; ProductDetailFragment is not re-added but becomes the quantity dialog;
                // HintInputFragment is shown again with a freshly computed hint; any other name
                // leaves only the scan fragment.
                if(InputFragment.class.getCanonicalName().equals(canonicalName)){
                    showFinishFragment();
                }
                else if(ProductDetailFragment.class.getCanonicalName().equals(canonicalName)){
                    presenter.openQuantityDialog();
                }
                else if(HintInputFragment.class.getCanonicalName().equals(canonicalName)){
                    OperationRelocationState state = presenter;
                    String hint = state.getSubstitutionHint();
                    state.activity.showHintFragment(hint);
                }
            }
        }
    }

    public void showScanFragment(boolean bypass) {
        FragmentManager fm = getSupportFragmentManager();
        // Вот эта проверка — ключевая!
        if (fm.isStateSaved()) return; // не пытаемся делать commit, если уже сохранено состояние


        FragmentTransaction transaction = fm.beginTransaction();
        int containerId = ((FrameLayout) binding.content).getId();
        Bundle args = new Bundle();
        args.putBoolean("bypass", bypass);
        Fragment fragment = new RelocationFragment();
        fragment.setArguments(args);
        transaction.replace(containerId, fragment, RelocationFragment.class.getCanonicalName());

        transaction.addToBackStack(RelocationFragment.class.getCanonicalName()); // только если нужно поддержать "назад"
        transaction.commit();

        // Running pending transactions here applies the replace at once, so a caller can stack
        // another fragment right after, as the restore path does.
        fm.executePendingTransactions();
    }

    public void showHintFragment(String hint) {
        FragmentManager fm = getSupportFragmentManager();
        // Вот эта проверка — ключевая!
        if (fm.isStateSaved()) return; // не пытаемся делать commit, если уже сохранено состояние

        FragmentTransaction transaction = fm.beginTransaction();
        int containerId = ((FrameLayout) binding.content).getId();
        Bundle args = new Bundle();
        // The hint reaches HintInputFragment as its hint argument.
        args.putString("hint", hint);
        Fragment fragment = new HintInputFragment();
        fragment.setArguments(args);
        transaction.replace(containerId, fragment, HintInputFragment.class.getCanonicalName());
        transaction.addToBackStack(HintInputFragment.class.getCanonicalName()); // только если нужно поддержать "назад"
        transaction.commit();

        fm.executePendingTransactions();
    }


    public void showFinishFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Вот эта проверка — ключевая!
        if (fm.isStateSaved()) return; // не пытаемся делать commit, если уже сохранено состояние


        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(((FrameLayout) binding.content).getId(), new InputFragment(), InputFragment.class.getCanonicalName());

        transaction.addToBackStack(InputFragment.class.getCanonicalName()); // только если нужно поддержать "назад"
        transaction.commit();

        fm.executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // 1) Смотрим, куда (на какой чекпоинт) будем возвращаться
            int indexJustBeforeTop = fm.getBackStackEntryCount() - 1;
            FragmentManager.BackStackEntry toRestore = fm.getBackStackEntryAt(indexJustBeforeTop);
            // When the top entry is the scan fragment, that entry is popped and the default back
            // handling runs as well.
            if (Objects.equals(toRestore.getName(), RelocationFragment.class.getCanonicalName())) {
                //удаляет одну запись и повторяет действие
                fm.popBackStack();
                super.onBackPressed();
            } else {
                // Example: with entries Relocation, Hint, Input the pop removes Input and Hint and
                // leaves the scan fragment showing.
                String targetCanonicalName = RelocationFragment.class.getCanonicalName();
                // 2) Снимаем все транзакции выше последней с тем же canonicalName
                //    (сама она остаётся в стеке).
                fm.popBackStack(targetCanonicalName, 0);
            }
        }
        else {
            // With an empty back stack the default back handling applies.
            super.onBackPressed();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every presenter value goes out as a string or a primitive under the keys onCreate reads,
        // so the presenter can be rebuilt when the activity is recreated.
        outState.putString("data", c.toJson(presenter.operationData));
        outState.putString("operationSettings", c.toJson(presenter.settings));
        outState.putString("currLine", c.toJson(presenter.currentLine));
        outState.putString("portionTaskGroup", c.toJson(presenter.currentPortionTask));
        outState.putString("portionTasks", c.toJson(presenter.currentGroup));
        outState.putString("destBarcode", presenter.scannedLocation);
        outState.putDouble("qtyFact", presenter.qtyFact);
        outState.putString("transportUnit", c.toJson(presenter.user));
        outState.putInt("opIndex", presenter.currentIndex);
        outState.putBoolean("firstOpen", presenter.needsInitialSelect);
        outState.putString("op", presenter.mode);
        outState.putString("op_id", presenter.opId);
        outState.putString("counterpart_id", presenter.counterpartId);
        outState.putInt("DocNum", presenter.docNum);
        outState.putString("ZoneBarcode", presenter.zoneBarcode);
        outState.putBoolean("OnlyAssigned", presenter.onlyAssigned);
        outState.putBoolean("Paused", presenter.autoMode);
    }

    public OperationRelocationState getPresenter() {
        // Throws instead of returning null, so a caller that reaches it before onCreate assigned
        // the presenter fails with a message naming the activity.
        if (presenter == null) {
            throw new IllegalStateException("Presenter for activity " + this + " is NULL.");
        }
        return presenter;
    }
}
