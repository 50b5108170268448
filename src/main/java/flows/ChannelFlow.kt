package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Events sent from a view model's scope and received by one observer while it is started; each
 * event is delivered once.
 */
class ChannelFlow<T>(private val channel: Channel<T>, private val scope: CoroutineScope) {
    fun send(value: T) {
        // Launched so the caller never suspends. If the channel is full, this coroutine waits
        // instead.
        scope.launch { channel.send(value) }
    }

    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A Channel hands each value to only one collector, so a second observer would
                // split the events. Values sent while stopped wait in the channel.
                channel.receiveAsFlow().collect { observer(it) }
            }
        }
    }
}
