/*
 * Seven shared, fixed name sets used as membership tests on query names. Each constant is an
 * anonymous implementation whose private set h is filled once, by an instance initializer, from
 * the a() names of pagination, predicate, aggregate and relation query-type constants.
 * a(queryName) is then an exact String lookup in that set. Interface fields are implicitly public
 * static final, so each set is built when the interface initializes and is shared by all callers.
 */
package com.huawei.agconnect.cloud.database;

import java.util.HashSet;
import java.util.Set;

// Sets of query names allowed in each part of a query.
interface c {
    /**
     * Holds only the four pagination cursor names.
     */
    c a = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(PaginateQueryType.START_AT.a());
                this.add(PaginateQueryType.START_AFTER.a());
                this.add(PaginateQueryType.END_AT.a());
                this.add(PaginateQueryType.END_BEFORE.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };
    /**
     * Ordering in both directions, the six comparisons and the null checks; IN, BEGINS_WITH,
     * ENDS_WITH and CONTAINS are absent, so they test false here.
     */
    c b = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(PredicateQueryType.ORDER_BY_ASC.a());
                this.add(PredicateQueryType.ORDER_BY_DESC.a());
                this.add(PredicateQueryType.GREATER_THAN.a());
                this.add(PredicateQueryType.GREATER_THAN_OR_EQUAL_TO.a());
                this.add(PredicateQueryType.LESS_THAN.a());
                this.add(PredicateQueryType.LESS_THAN_OR_EQUAL_TO.a());
                this.add(PredicateQueryType.EQUAL_TO.a());
                this.add(PredicateQueryType.NOT_EQUAL_TO.a());
                this.add(PredicateQueryType.IS_NULL.a());
                this.add(PredicateQueryType.IS_NOT_NULL.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };
    /**
     * Only the six comparison operators: set b without ordering or null checks, and a subset of g.
     */
    c c = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(PredicateQueryType.GREATER_THAN.a());
                this.add(PredicateQueryType.GREATER_THAN_OR_EQUAL_TO.a());
                this.add(PredicateQueryType.LESS_THAN.a());
                this.add(PredicateQueryType.LESS_THAN_OR_EQUAL_TO.a());
                this.add(PredicateQueryType.EQUAL_TO.a());
                this.add(PredicateQueryType.NOT_EQUAL_TO.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };
    /**
     * Holds a single name, so only COUNT passes.
     */
    c d = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(AggregateQueryType.COUNT.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };
    /**
     * Mixes ORDER_BY, EQUAL_TO and LIMIT_CONDITION with the four relation names of f; unlike b it
     * has the plain ORDER_BY, not ORDER_BY_ASC or ORDER_BY_DESC.
     */
    c e = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(PredicateQueryType.ORDER_BY.a());
                this.add(PredicateQueryType.EQUAL_TO.a());
                this.add(PredicateQueryType.LIMIT_CONDITION.a());
                this.add(RelationType.AND.a());
                this.add(RelationType.OR.a());
                this.add(RelationType.BEGIN_GROUP.a());
                this.add(RelationType.END_GROUP.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };
    /**
     * Relation names only; no predicate name passes.
     */
    c f = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(RelationType.AND.a());
                this.add(RelationType.OR.a());
                this.add(RelationType.BEGIN_GROUP.a());
                this.add(RelationType.END_GROUP.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };
    /**
     * The widest predicate set: comparisons, null checks, IN, BEGINS_WITH, ENDS_WITH and CONTAINS,
     * but no ordering names.
     */
    c g = new c() {
        private final Set<String> h = new HashSet<String>() {
            {
                this.add(PredicateQueryType.EQUAL_TO.a());
                this.add(PredicateQueryType.NOT_EQUAL_TO.a());
                this.add(PredicateQueryType.GREATER_THAN.a());
                this.add(PredicateQueryType.GREATER_THAN_OR_EQUAL_TO.a());
                this.add(PredicateQueryType.LESS_THAN.a());
                this.add(PredicateQueryType.LESS_THAN_OR_EQUAL_TO.a());
                this.add(PredicateQueryType.IN.a());
                this.add(PredicateQueryType.BEGINS_WITH.a());
                this.add(PredicateQueryType.ENDS_WITH.a());
                this.add(PredicateQueryType.IS_NULL.a());
                this.add(PredicateQueryType.IS_NOT_NULL.a());
                this.add(PredicateQueryType.CONTAINS.a());
            }
        };

        @Override
        public boolean a(String queryName) {
            return this.h.contains(queryName);
        }
    };

    /**
     * Each implementation answers from its own set only; nothing is added after construction, so
     * answers never change.
     */
    boolean a(String queryName);
}
