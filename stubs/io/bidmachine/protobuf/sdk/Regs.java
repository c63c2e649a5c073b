// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: privacy regulations.
package io.bidmachine.protobuf.sdk;

import com.explorestack.protobuf.Message;

public final class Regs implements Message {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder implements Message.Builder {
        public Builder setPub(Pub.Builder value) {
            return this;
        }

        public Builder setCmp(CMP.Builder value) {
            return this;
        }

        public Builder setPersistedMode(RestrictionMode value) {
            return this;
        }

        public Builder setMaskedSignals(MaskedSignals.Builder value) {
            return this;
        }

        public Builder addRestrictionKinds(RestrictionKind value) {
            return this;
        }

        @Override
        public Regs build() {
            return new Regs();
        }
    }

    public static final class CMP implements Message {

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder implements Message.Builder {
            public Builder setTcfV1String(Object value) {
                return this;
            }

            public Builder setTcfV1Zone(Object value) {
                return this;
            }

            public Builder setTcfV2String(Object value) {
                return this;
            }

            public Builder setTcfV2Zone(Object value) {
                return this;
            }

            public Builder setCcpa(Object value) {
                return this;
            }

            public Builder setGpp(Object value) {
                return this;
            }

            public Builder addGppSid(int value) {
                return this;
            }

            @Override
            public CMP build() {
                return new CMP();
            }
        }
    }

    public static final class Pub implements Message {

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder implements Message.Builder {
            public Builder setConsentString(Object value) {
                return this;
            }

            public Builder setGdprZone(Object value) {
                return this;
            }

            public Builder setGdprConsent(Object value) {
                return this;
            }

            public Builder setCoppa(Object value) {
                return this;
            }

            public Builder setCcpa(Object value) {
                return this;
            }

            public Builder setGpp(Object value) {
                return this;
            }

            public Builder setNonPersonalized(Object value) {
                return this;
            }

            public Builder addGppSid(int value) {
                return this;
            }

            @Override
            public Pub build() {
                return new Pub();
            }
        }
    }
}
