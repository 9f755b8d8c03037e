/*
 * Adapts a SignInHubActivity to the fragment host interfaces. View lookup, lifecycle,
 * configuration listeners, back-press dispatch and saved state are all forwarded to that activity.
 * The activity is kept in three fields, next to a Handler bound to the constructing thread and a
 * fresh ActivityState.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubAdapter extends BaseFragment implements LifecycleOwner, ViewFinder, ViewModelStoreOwner, SavedStateOwner, ActivityHost {
   public final SignInHubActivity owner;
   public final SignInHubActivity activity;
   public final SignInHubActivity context;
   public final Handler handler;
   public final ActivityState state;

   public SignInHubAdapter(SignInHubActivity owner) {
      super();
      this.owner = owner;
      // The no-argument Handler binds to the looper of the thread running this constructor, so
      // construction needs a thread that has a looper.
      Handler handler = new Handler();
      this.activity = owner;
      this.context = owner;
      this.handler = handler;
      this.state = new ActivityState();
   }

   @Override
   public final View findViewById(int id) {
      return this.owner.findViewById(id);
   }

   @Override
   public final boolean hasDecorView() {
      Window window = this.owner.getWindow();
      // peekDecorView does not create the decor view, so this check leaves the window unchanged.
      return window != null && window.peekDecorView() != null;
   }

   @Override
   public final Lifecycle getLifecycle() {
      return this.owner.getLifecycle();
   }

   @Override
   public final SavedState getFragmentState() {
      return (SavedState) this.owner.fragments.savedState;
   }

   @Override
   public final void addObserver(Consumer observer) {
      this.owner.addOnConfigurationChangedListener(observer);
   }

   @Override
   public final void removeObserver(Consumer observer) {
      this.owner.removeOnConfigurationChangedListener(observer);
   }

   @Override
   public final void onDetach() {
   }

   @Override
   public final CloseableOwner getOnBackPressedDispatcher() {
      return this.owner.getOnBackPressedDispatcher();
   }

   @Override
   public final StateRegistry getSavedStateRegistry() {
      return this.owner.savedStateRegistry;
   }
}
