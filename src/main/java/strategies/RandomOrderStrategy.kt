package strategies

class RandomOrderStrategy : OrderStrategy {
    override val request: String
        get() = " ORDER BY RANDOM() "
}
