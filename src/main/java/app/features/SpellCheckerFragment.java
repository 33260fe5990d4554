/*
 * Sends typed text to a remote grammar-check service and lists its suggestions. onViewCreated
 * builds the Retrofit client and GrammarService and wires the input, card and buttons. A click on
 * the card, or the keyboard search action, runs checkSpelling, which checks connectivity, shows a
 * loading animation and calls checkGrammar. The asynchronous reply goes through forwardMatches to
 * displayMatches, which fills the message texts and a list of replacements for the first match.
 * Tapping a replacement puts it in the result card, where it can be copied or posted to the shared
 * HistoryViewModel as a search query.
 */
package app.features;

import app.service.GrammarService;
import app.translator.TranslationHelper;
import app.ui.binding.SpellCheckerBinding;
import app.ui.fonts.MatchWordsAdapter;
import app.ui.viewutils.AnalyticsLogger;
import app.ui.viewutils.ToastHelper;
import app.ui.viewutils.ViewUtils;
import listeners.FeatureScreenListener;
import ui.translate.HistoryViewModel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot.GrammarBotResponse;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot.Match;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SpellCheckerFragment extends HiltComponentFragmentBeta implements FeatureScreenListener {

    /**
     * Obtained from the activity's ViewModelProvider, so the search query written here is shared
     * with anything else using that activity's HistoryViewModel.
     */
    public HistoryViewModel viewModel;
    /**
     * Replaced by a new adapter each time matches are displayed.
     */
    public MatchWordsAdapter matchWordsAdapter;
    /**
     * Created from retrofit in onViewCreated; getService throws if a check starts before that.
     */
    public GrammarService service;
    public Retrofit retrofit;
    public SpellCheckerBinding bindingSpellChecker;

    /**
     * Both values go out as parameters of every checkText request.
     */
    public final String language = "en-US";
    public final String apiKey = "YOUR_GRAMMARBOT_API_KEY";

    /**
     * A null field raises an uninitialized-property exception, so the final return is unreachable.
     */
    public final SpellCheckerBinding getBindingSpellChecker() {
        SpellCheckerBinding spellCheckerBinding = this.bindingSpellChecker;
        if (spellCheckerBinding != null) {
            return spellCheckerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingSpellChecker");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The view comes from the binding that was set beforehand; the inflater and container are
        // not used.
        ConstraintLayout root = getBindingSpellChecker().getRoot();
        return root;
    }

    public final MatchWordsAdapter getMatchWordsAdapter() {
        MatchWordsAdapter matchWordsAdapter = this.matchWordsAdapter;
        if (matchWordsAdapter != null) {
            return matchWordsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("matchWordsAdapter");
        return null;
    }

    public final void setMatchWordsAdapter(MatchWordsAdapter matchWordsAdapter) {
        this.matchWordsAdapter = matchWordsAdapter;
    }
    public final GrammarService getService() {
        GrammarService grammarService = this.service;
        if (grammarService != null) {
            return grammarService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("service");
        return null;
    }

    public final void setService(GrammarService grammarService) {
        this.service = grammarService;
    }
    public final Retrofit getRetrofit() {
        Retrofit retrofit = this.retrofit;
        if (retrofit != null) {
            return retrofit;
        }
        Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        return null;
    }

    public final void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logged on every view creation, so each return to this screen logs again.
        AnalyticsLogger.INSTANCE.logEvent(requireContext(), "SCREEN_SPELL_CHECKER_FRAGMENT");

        // Initialize the ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);


        // Initialize Retrofit
        setRetrofit(
                new Retrofit.Builder()
                        .baseUrl(TranslationHelper.INSTANCE.serviceUrl("https://api.grammarbot.io/v2/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        // Retrofit's Android default; off Android it would answer on OkHttp's thread
                        .callbackExecutor(ContextCompat.getMainExecutor(requireContext()))
                        .build()
        );
        // Create the service instance
        setService(getRetrofit().create(GrammarService.class));

        // Captured for the listeners below, which run long after this method returns.
        final SpellCheckerFragment fragment = this;
        final SpellCheckerBinding binding = getBindingSpellChecker();

        // Check spelling when spell check button is clicked
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        MaterialCardView cvSearchWord = binding.cvSearchWord;
        // The click handler only delegates to checkSpelling; 500 ms is the interval passed to
        // setOnSafeClickListener.
        viewUtils.setOnSafeClickListener(cvSearchWord, 500L, (view2) -> {
            spellCheckerOnClick(this, (View) view2);
            return Unit.INSTANCE;
        });

        // Allow copying text by long-pressing on result text
        binding.mcvSelectedText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // Copies what the result card shows: either the raw input from checkSpelling or a
                // tapped replacement from showResult.
                String textToCopy = binding.tvResultText.getText().toString();
                if (textToCopy.length() > 0) {
                    ViewUtils.INSTANCE.copyToClipboard(textToCopy, fragment.getHostActivity());
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        binding.btnSearchWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Trimmed first, so text made only of whitespace is never posted as a query.
                String textToSearch = StringsKt.trim(binding.tvResultText.getText()).toString();
                if (textToSearch.length() > 0) {
                    // Use the ViewModel to set the search query
                    HistoryViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        // Throws when the view model was never set, so the null assignment after
                        // it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        viewModel = null;
                    }
                    MutableLiveData<String> searchQuery = viewModel.getSearchQuery();
                    // LiveData.setValue must run on the main thread, which is where click
                    // listeners are called.
                    searchQuery.setValue(textToSearch);
                }
            }
        });

        // Check spelling when search button is pressed in the keyboard
        binding.etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. That action is consumed by returning true,
                // and other actions fall through to default handling.
                if (actionId == 3) {
                    fragment.checkSpelling();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    private final void spellCheckerOnClick(SpellCheckerFragment spellCheckerFragment, View view) {
        spellCheckerFragment.checkSpelling();
    }
    /**
     * Checks the input and starts a request. Empty input shows one toast, no connection shows
     * another, and otherwise the input is copied to the result text and sent to checkGrammar with
     * the loader visible.
     */
    private final void checkSpelling() {
        SpellCheckerBinding binding = getBindingSpellChecker();

        if (String.valueOf(binding.etInputText.getText()).length() > 0) {
            // The result text is filled before the network call, so the card holds the raw input
            // until a replacement is tapped.
            binding.tvResultText.setText(binding.etInputText.getText());

            // Connectivity is checked before the loader is shown, so an offline attempt never
            // leaves it visible.
            if (getInternetController().isInternetAvailable()) {
                // Show loading animation
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                LottieAnimationView lottieLoadingSpellcheck = binding.lottieLoadingSpellcheck;

                viewUtils.show(lottieLoadingSpellcheck);

                // Call the method to check spelling
                this.checkGrammar(String.valueOf(binding.etInputText.getText()));
            } else {
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                // Fragment.getString and requireContext throw if the fragment is no longer
                // attached.
                String string = getString(2131886275);
                toastHelper.showToast(requireContext(), string);
            }
        } else {
            ToastHelper toastHelper = ToastHelper.INSTANCE;
            String string2 = getString(2131886562);
            toastHelper.showToast(requireContext(), string2);
        }
    }

    @Override
    public void refresh() {
        // Runs the interface's default first, then hides the loader, the selected-text card and
        // the match list.
        FeatureScreenListener.super.refresh();
        SpellCheckerBinding binding = getBindingSpellChecker();
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        LottieAnimationView lottieLoadingSpellcheck = binding.lottieLoadingSpellcheck;
        viewUtils.hide(lottieLoadingSpellcheck);

        MaterialCardView mcvSelectedText = binding.mcvSelectedText;
        viewUtils.hide(mcvSelectedText);

        MaterialCardView mcvListMatchResults = binding.mcvListMatchResults;
        viewUtils.hide(mcvListMatchResults);
    }

    @Override
    public void loadScreen(String name, int index, String findWord, Function1 callback) {
        // Only writes a debug log line; name, index, findWord and callback are ignored.
        android.util.Log.d("SpellCheckerFragment", "alex kochh kar");
    }

    /**
     * Sends the text asynchronously. Every outcome hides the loader that checkSpelling showed,
     * including an exception thrown while building or enqueuing the call.
     */
    private final void checkGrammar(String text) {
        try {
            Call<GrammarBotResponse> call = getService().checkText(language, text, this.apiKey);

            // Replies arrive through the main-thread executor set on the Retrofit builder, so the
            // callbacks can touch views directly.
            call.enqueue(new Callback<GrammarBotResponse>() {

                @Override
                public void onResponse(Call<GrammarBotResponse> call, Response<GrammarBotResponse> response) {
                    List<Match> matches;
                    // On a successful reply the keyboard is hidden. A null body or an empty match
                    // list ends in a toast from a string resource.
                    if (response.isSuccessful()) {
                        getInputController().hideKeyboard(getHostActivity());
                        GrammarBotResponse resultSpellCheck = (GrammarBotResponse) response.body();

                        matches = null;
                        if (resultSpellCheck != null) {
                            matches = resultSpellCheck.getMatches();
                        }
                        // Only a non-empty match list is forwarded, so displayMatches receives at
                        // least one match from this path.
                        if (matches != null && !matches.isEmpty()) {
                            forwardMatches(SpellCheckerFragment.this, resultSpellCheck.getMatches());
                            ViewUtils viewUtils = ViewUtils.INSTANCE;
                            LottieAnimationView lottieLoadingSpellcheck = getBindingSpellChecker().lottieLoadingSpellcheck;
                            viewUtils.hide(lottieLoadingSpellcheck);
                        } else {
                            ToastHelper toastHelper = ToastHelper.INSTANCE;
                            SpellCheckerFragment spellCheckerFragment = SpellCheckerFragment.this;
                            String string = spellCheckerFragment.getString(2131886406);
                            toastHelper.showToast(spellCheckerFragment.requireContext(), string);
                        }
                    } else {
                        // A non-successful HTTP status shows a toast from a different string
                        // resource.
                        ToastHelper toastHelper2 = ToastHelper.INSTANCE;
                        SpellCheckerFragment spellCheckerFragment2 = SpellCheckerFragment.this;
                        String string2 = spellCheckerFragment2.getString(2131886526);
                        toastHelper2.showToast(spellCheckerFragment2.requireContext(), string2);
                    }
                    // Reached after every response branch, so the loader is hidden even when a
                    // toast was shown.
                    ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                    LottieAnimationView lottieLoadingSpellcheck2 = getBindingSpellChecker().lottieLoadingSpellcheck;
                    viewUtils2.hide(lottieLoadingSpellcheck2);
                }

                // Retrofit calls this for network or conversion failures, and it only hides the
                // loader, with no message.
                @Override
                public void onFailure(Call<GrammarBotResponse> call, Throwable t) {
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    LottieAnimationView lottieLoadingSpellcheck = getBindingSpellChecker().lottieLoadingSpellcheck;
                    viewUtils.hide(lottieLoadingSpellcheck);
                }

            });
        } catch (Exception e) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            LottieAnimationView lottieLoadingSpellcheck = getBindingSpellChecker().lottieLoadingSpellcheck;
            viewUtils.hide(lottieLoadingSpellcheck);
        }
    }
    /**
     * Joins every match's message and short message into two space-separated strings, and builds
     * the replacement list from the first match only.
     */
    private final void displayMatches(List<Match> matches) {
        SpellCheckerBinding binding = getBindingSpellChecker();
        String message = "";
        String shortMessage = message;

        if (!matches.isEmpty()) {
            binding.mcvListMatchResults.setVisibility(View.VISIBLE);
            for (Match match : matches) {
                // Example: messages "A" and "B" give "A B ", with a trailing space after the last
                // one.
                message = message + match.getMessage() + " ";
                shortMessage = shortMessage + match.getShortMessage() + " ";
            }
            binding.tvMessage.setText(message);
            binding.tvShortMessage.setText(shortMessage);
            RecyclerView rvMatchesWords = binding.rvMatchesWords;
            // The layout manager and adapter are set again on every call, replacing those from
            // earlier results.
            rvMatchesWords.setLayoutManager(new LinearLayoutManager(this.getHostActivity()));
            rvMatchesWords.setNestedScrollingEnabled(false);

            final SpellCheckerBinding spellCheckerBinding = binding;
            // Only the first match feeds the adapter, so replacements for later matches are not
            // listed. A tapped replacement goes to showResult.
            setMatchWordsAdapter(new MatchWordsAdapter(((Match) matches.get(0)).getReplacements(), new Function1<String, Unit>() {

                @Override
                public Unit invoke(String it) {
                    return showResult(spellCheckerBinding, it);
                }
            }));

            rvMatchesWords.setAdapter(getMatchWordsAdapter());
        } else {
            // With no matches, the selected-text card and result text are hidden and the text is
            // cleared.
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            MaterialCardView mcvSelectedText = binding.mcvSelectedText;

            viewUtils.hide(mcvSelectedText);
            binding.tvResultText.setText("");
            MaterialTextView tvResultText = binding.tvResultText;

            viewUtils.hide(tvResultText);
        }
    }

    /**
     * Passes the list on to displayMatches unchanged.
     */
    private final void forwardMatches(SpellCheckerFragment spellCheckerFragment, List list) {
        spellCheckerFragment.displayMatches(list);
    }

    /**
     * Shows the selected-text card and puts the tapped replacement in the result text, which the
     * long-press copy and the search button then read.
     */
    private final Unit showResult(SpellCheckerBinding binding, String text) {
        MaterialCardView mcvSelectedText = binding.mcvSelectedText;
        mcvSelectedText.setVisibility(View.VISIBLE);
        binding.tvResultText.setText(text);

        return Unit.INSTANCE;
    }
}
