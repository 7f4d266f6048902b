package ads.internal.request;

import ads.internal.request.im0;
import ads.internal.request.sy2;
import ads.internal.request.yz2;
import ads.internal.request.zy0;

public final class MessageBuilder extends sy2<zy0, MessageBuilder> implements yz2 {
    /**
     * Both constructors start from the same zy0.x() value and build alike.
     */
    public MessageBuilder() {
        super(zy0.x());
    }

    // The parameter only tells this constructor apart; it is not used.
    public MessageBuilder(im0 marker) {
        super(zy0.x());
    }
}
